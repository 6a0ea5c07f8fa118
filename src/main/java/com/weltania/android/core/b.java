/*
 * Central hub of the SDK. start stores the application, the config map and the game's listener,
 * and each relay method passes one outcome to the matching listener method. login posts
 * credentials to the platform and turns the reply into a login callback. Every relay reads the
 * listener that start stored, so start must run first.
 */
package com.weltania.android.core;

import android.app.Application;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.event.BRHttpListener;
import com.weltania.android.event.BRSdkListener;
import com.weltania.android.utils.BRHashMap;
import com.weltania.android.utils.BRUtils;

import okhttp3.Response;

import org.json.JSONObject;

public class b {
    private static final b instance = new b();
    private static Application application;
    private BRSdkListener listener;

    public static b a() {
        return instance;
    }

    public static Application b() {
        return application;
    }

    //SDK启动
    public void a(Application application, BRHashMap params, BRSdkListener listener) {
        b.application = application;
        // Only activities created after this registration are recorded by a.
        application.registerActivityLifecycleCallbacks(a.a());
        // c.b reads this same map object, so later changes the caller makes to it show up on the
        // next lookup.
        c.params = params;
        this.listener = listener;
    }

    public void a(WeltaNiaState state) {
        listener.onProtocol(state);
    }

    public void b(WeltaNiaState state) {
        listener.onInit(state);
    }

    public void a(WeltaNiaState state, WeltaNiaUser user) {
        listener.onLogin(state, user);
    }

    public void a(WeltaNiaState state, WeltaNiaRole role) {
        listener.onUpRole(state, role);
    }

    public void a(WeltaNiaState state, WeltaNiaPay pay) {
        listener.onPayment(state, pay);
    }

    public void c(WeltaNiaState state) {
        listener.onLogout(state);
    }

    public void d(WeltaNiaState state) {
        listener.onExit(state);
    }

    //登录换取平台用户
    public void login(BRHashMap fields) {
        BRUtils.httpPost(c.o("/game/sdk/login"), fields, new BRHttpListener() {
            @Override
            protected void onSuccess(Response response) throws Throwable {
                JSONObject data = checkSuccess(response).c();
                // Example: data {openId o1, token t1} gives a success state with an empty message
                // and that user. A missing data object or key throws here, and BRHttpListener
                // turns that into onFailure. Both callbacks run on OkHttp's worker thread.
                a(WeltaNiaState.a(""), new WeltaNiaUser(data.getString("openId"), data.getString("token")));
            }

            @Override
            protected void onFailure(Throwable e, String message) {
                // The cast picks the user overload among the a(state, ...) methods.
                a(WeltaNiaState.b(message), (WeltaNiaUser) null);
            }
        });
    }
}
