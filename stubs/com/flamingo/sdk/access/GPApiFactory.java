// Stand-in: GuoPan channel SDK, not served; sign-in and billing not rebuilt, buy answers unpaid.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class GPApiFactory {
    static GPApiFactory api = new GPApiFactory();
    private IGPSDKInnerEventObserver observer;
    private Activity activity;
    private String uin;

    public static GPApiFactory getGPApi() {
        return api;
    }

    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        this.observer = observer;
    }

    public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
        GPSDKInitResult result = new GPSDKInitResult();
        result.mInitErrCode = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) ? 1 : 0;
        this.activity = result.mInitErrCode == 0 ? activity : null;
        obsv.onInitFinish(result);
    }

    public void login(Context context, IGPUserObsv obsv) {
        GPUserResult result = new GPUserResult();
        if (activity == null) {
            result.mErrCode = 1;
            result.mExt = "not initialized";
        } else {
            // Unlike the real SDK, which shows its own sign-in, this stub signs in at once with a
            // random UUID as the uin.
            uin = UUID.randomUUID().toString();
        }
        obsv.onFinish(result);
    }

    public String getLoginUin() {
        return uin;
    }

    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        obsv.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    /**
     * Always reports error code 1 with no payment screen, where the real SDK runs its own
     * checkout.
     */
    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        GPPayResult result = new GPPayResult();
        result.mErrCode = 1;
        obsv.onPayFinish(result);
    }

    public void logout() {
        if (observer != null) {
            observer.onSdkLogout();
        }
    }

    public void exit(IGPExitObsv obsv) {
        GPExitResult result = new GPExitResult();
        new AlertDialog.Builder(activity).setMessage("退出游戏？").setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> {
                    result.mResultCode = 1;
                    obsv.onExitFinish(result);
                })
                .setNegativeButton("取消", (dialog, which) -> obsv.onExitFinish(result))
                .show();
    }
}
