/*
 * Base for channel integrations. It records app and platform codes at construction and exposes
 * helpers for the current activity, the application context, configuration and metadata values,
 * HTTP calls and main-thread work. Its default entry points either show built-in UI (protocol,
 * login, floating icon, exit) or forward a state and its data to b.a(); subclasses override them
 * to route to a vendor SDK. Two static helpers post to the backend: one submits identity
 * verification, the other posts a target URL, headers, data and request type to /handle_request
 * and returns the urlResData field.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.brplug.base64.Base64;
import okhttp3.Response;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.a;
import com.weltania.android.core.b;
import com.weltania.android.core.c;
import com.weltania.android.data.BRLoginResult;
import com.weltania.android.data.WeltaNiaConfig;
import com.weltania.android.event.BRHttpListener;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.event.BRValueListener;
import com.weltania.android.ui.BRUIFloating;
import com.weltania.android.ui.BRUIExit;
import com.weltania.android.ui.BRUILogin;
import com.weltania.android.ui.BRUIProtocol;
import com.weltania.android.utils.BRHashMap;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRShared;
import com.weltania.android.utils.BRUtils;

import java.util.Map;

import org.json.JSONObject;

public class WeltaNiaPlatform {
    /**
     * Identity verification status; its numeric code is what onSendIdentify sends as piStatus.
     */
    enum PiStatus {
        unknown(0), success(1), process(2), failure(3);
        int code;

        PiStatus(int code) {
            this.code = code;
        }
    }

    /**
     * Request type; its mode string is sent as the type field by onReqRedirect.
     */
    enum ReqMode {
        postJson("postJson"),
        postForm("postForm"),
        get("get");
        String mode;

        ReqMode(String mode) {
            this.mode = mode;
        }
    }

    /** app code */
    final static String CODE = "yxchannelmain";

    /** open platform code */
    final static String PLATFORM = "boRan";

    //构造初始化
    public WeltaNiaPlatform() {
        // The default constructor passes CODE, which is the only code setSdkCode may replace with
        // a packaged channel.
        this(CODE, PLATFORM);
    }

    public WeltaNiaPlatform(String code, String platform) {
        // Called from the constructor, so an overriding setSdkCode runs before the subclass's own
        // instance fields and initializers are set up.
        setSdkCode(code, platform);
    }

    //默认渠道号时优先使用打包写入的渠道号
    protected void setSdkCode(String code, String platform) {
        // The code and platform given by the caller are passed on unchanged before any
        // substitution; only the later call to f can receive a packaged channel.
        c.a().h(code);
        c.a().i(platform);
        // Only the default CODE is replaced: a non-empty packaged channel read under
        // WeltaNiaConfig.walleChannel wins, so CODE with a packaged "abc" ends with f receiving
        // "abc", while an empty lookup keeps CODE.
        if(TextUtils.equals(code, CODE))
        {
            String channel = BRUtils.b(getContext(), WeltaNiaConfig.walleChannel);
            if (!TextUtils.isEmpty(channel)) {
                code = channel;
            }
        }
        c.a().f(code);
    }

    //获取当前的Activity
    protected static Activity getActivity() {
        return a.b();
    }

    //获取Application的上下文
    protected static Application getContext() {
        return b.b();
    }

    //添加生命周期监听者
    protected void addOnLifecycleListener(BRLifecycleListener listener) {
        a.a().a(listener);
    }

    //移除生命周期监听者
    protected void removeLifecycleListener(BRLifecycleListener listener) {
        a.a().b(listener);
    }

    //发送HTTP Get请求
    protected static void httpGet(String url, BRHashMap maps, final BRHttpListener listener) {
        BRUtils.httpGet(url, maps, listener);
    }

    //发送HTTP Post
    protected static void httpPost(String url, BRHashMap maps, final BRHttpListener listener) {
        BRUtils.httpPost(url, maps, listener);
    }

    protected static void onSendIdentify(
            String openId, String realName, String identify,
            String pi, PiStatus status, final BRValueListener<Boolean> listener) {
        // Sends the open id, real name, identity number, pi and the status's numeric code; the
        // listener gets true on any HTTP success and false on failure, and on success it is called
        // before the body is read and logged.
        httpPost(c.o("/game/sdk/identify"), new BRHashMap("platformOpenId", openId)
                .put("realName", realName)
                .put("identify", identify)
                .put("pi", pi)
                .put("piStatus", status.code), new BRHttpListener() {
            @Override
            protected void onSuccess(Response response) throws Throwable {
                listener.onValue(true);
                BRLogger.d(response.body().string());
            }

            @Override
            protected void onFailure(Throwable e, String message) {
                listener.onValue(false);
                BRLogger.w(e, message);
            }
        });
    }

    protected static void onReqRedirect(String url, ReqMode mode, Map<String, String> header, Map<String, String> data, final BRValueListener<String> successListener, final BRValueListener<String> failureListener) {
        // Empty maps are sent as an empty string rather than a JSON object; every field, including
        // the URL, is Base64-encoded before posting.
        String headerJson = BRUtils.isEmpty(header) ? "" : new JSONObject(header).toString();
        String dataJson = BRUtils.isEmpty(data) ? "" : new JSONObject(data).toString();
        httpPost(c.n("/handle_request"), new BRHashMap("url", Base64.encode(url))
                .put("headers", Base64.encode(headerJson))
                .put("data", Base64.encode(dataJson))
                .put("type", mode.mode), new BRHttpListener() {
            @Override
            protected void onSuccess(Response response) throws Throwable {
                // The response first goes through checkSuccess, then urlResData is read from the
                // object its c() returns and Base64-decoded; any exception here leaves onSuccess
                // before successListener is called.
                String extrData = Base64.decode(checkSuccess(response).c().getString("urlResData"));
                BRLogger.d(extrData);
                successListener.onValue(extrData);
            }

            @Override
            protected void onFailure(Throwable e, String message) {
                // On failure only the message text reaches failureListener, not the exception.
                failureListener.onValue(message);
                BRLogger.w(e, message);
            }
        });
    }

    //主线程执行
    protected static void mainThread(BRUtils.Worker worker) {
        BRUtils.mainThread(worker);
    }

    //获取配置参数
    protected <T> T getParams(String key, T def) {
        return c.b(key, def);
    }

    //获取META配置参数
    protected String getMetaData(String key, String def) {
        return BRUtils.getMetaData(b.b(), key, def);
    }

    //显示隐私政策
    public void onProtocol() {
        new BRUIProtocol().a();
    }


    //隐私政策回调
    @Deprecated
    public void onProtocolEnd(WeltaNiaState state) {
        // This deprecated overload forwards the caller's state as it is and calls BRShared only
        // when the state's code is success.
        if (state.getCode() == WeltaNiaState.Code.success) {
            BRShared.getInstance().a(true);
        }
        b.a().a(state);
    }
    //隐私政策回调
    public void onProtocolEnd(boolean success){
        // This overload builds the state itself, using WeltaNiaState.a on success and b otherwise,
        // each with an empty message; BRShared is updated only on success.
        if(success){
            BRShared.getInstance().a(true);
            b.a().a(WeltaNiaState.a(""));
        }else {
            b.a().a(WeltaNiaState.b(""));
        }
    }

    //注册回调
    public void onRegister(BRLoginResult result) {}

    //显示启动APP页面的广告
    public void showSplash() {}

    //设置浮标显示与隐藏
    public void onFloating(boolean isShow) {
        BRUIFloating.getInstance().a(isShow);
    }

    //SDK初始化接口
    public void onInit(WeltaNiaState state) {
        b.a().b(state);
    }

    //SDK登陆接口
    public void onLogin(boolean isLogout) {
        BRUILogin.a(isLogout).a();
    }

    //SDK登陆接口数据回调
    public void onLogin(WeltaNiaState state, WeltaNiaUser user) {
        b.a().a(state, user);
    }

    //创建角色和角色登录调用
    public void onUpRole(WeltaNiaState state, WeltaNiaRole role) {
        b.a().a(state, role);
    }

    //支付接口
    public void onPayment(WeltaNiaPay pay) {
    }

    //支付接口回调
    public void onPayment(WeltaNiaState state, WeltaNiaPay pay) {
        b.a().a(state, pay);

    }

    //注销
    public void onLogout(WeltaNiaState state) {
        b.a().c(state);

    }

    //游戏退出调用
    public void onExit() {
        new BRUIExit().a();
    }

    //游戏退出调用后回调
    public void onExit(WeltaNiaState state) {
        b.a().d(state);

    }

}
