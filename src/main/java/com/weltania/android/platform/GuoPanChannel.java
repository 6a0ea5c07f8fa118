/*
 * Connects the game's channel calls to the GPApiFactory SDK. Each entry point (init, login, role
 * upload, payment, logout, exit) builds the SDK request from the game's bean and registers an
 * observer. That observer's callback reports the outcome through the parent class's success,
 * failure or cancel methods. onInit has to run first: it stores the current activity that payment
 * later hands to the SDK, and it installs the observer that turns SDK-side logout and account
 * switching into a logout success. The instance also subscribes itself to lifecycle events, but
 * its lifecycle, permission, activity-result and configuration hooks only log.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;

import java.util.Arrays;

public class GuoPanChannel extends WeltaNiaChannel implements BRLifecycleListener {
    final static String TAG = "果盘.鸿图";
    final static String FLAG = "brgp";
    /**
     * Assigned only in onInit; onPayment passes it to the SDK as the current activity, so a
     * payment made before init passes null.
     */
    private Activity activity;

    {
        // The instance initializer runs on every construction, so each instance subscribes itself
        // as a lifecycle listener, and nothing in this class removes it.
        addOnLifecycleListener(this);
        BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
    }

    @Override
    protected void setSdkCode(String code, String platform) {
        // Ignores both arguments and always registers FLAG with the fixed platform string, so
        // whatever the caller passes has no effect for this channel.
        super.setSdkCode(FLAG, "brgp_sdk");
    }

    public void onInit(WeltaNiaState state) {
        BRLogger.d("onInit...start...");
        activity = getActivity();
        //SDK内部注销与切换账号监听
        GPApiFactory.getGPApi().setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
            @Override
            public void onSdkLogout() {
                BRLogger.d("");
                GuoPanChannel.super.onLogoutSuccess();
            }

            @Override
            public void onSdkSwitchAccount() {
                BRLogger.d("");
                GuoPanChannel.super.onLogoutSuccess();
            }
        });
        GPApiFactory.getGPApi().initSdk(activity, getParams("AppId", ""),
                getParams("AppKey", ""), new IGPSDKInitObsv() {
                    @Override
                    public void onInitFinish(GPSDKInitResult mResult) {
                        BRLogger.d("%s", mResult);
                        // Error codes 0 and 3 both count as a successful init; any other code
                        // reports failure with an empty message.
                        if (mResult.mInitErrCode == 0 || mResult.mInitErrCode == 3) {
                            GuoPanChannel.super.onInitSuccess();
                        } else {
                            GuoPanChannel.super.onInitFailure("");
                        }
                    }
                });
        BRLogger.d("onInit....end....");
    }

    public void onLogin(boolean isLogout) {
        BRLogger.d("onLogin...start...%s", isLogout);
        GPApiFactory.getGPApi().login(getContext(), new IGPUserObsv() {
            /**
             * 当登陆或者自动登录结束时返回给上层的实例。
             */
            @Override
            public void onFinish(GPUserResult mResult) {
                BRLogger.d("%s", mResult);
                if (mResult.mErrCode == 0) {
                    // On success the user id comes from getLoginUin on the API, not from the
                    // result object; on failure the result's mExt text becomes the failure
                    // message.
                    GuoPanChannel.this.onLoginSuccess(GPApiFactory.getGPApi().getLoginUin());
                } else {
                    GuoPanChannel.super.onLoginFailure(mResult.mExt);
                }
            }
        });
        BRLogger.d("onLogin....end....");
    }

    public void onUpRole(WeltaNiaState state, final WeltaNiaRole roleInfo) {
        BRLogger.d("onUpRole...start...%s", BRJson.toJson(roleInfo));
        GPSDKPlayerInfo mPlayerInfo = new GPSDKPlayerInfo();
        // Every string field passes through fmtNull, so the SDK gets a fixed placeholder instead
        // of null or an empty value.
        mPlayerInfo.mGameLevel = fmtNull(roleInfo.getRoleLevel());
        mPlayerInfo.mPlayerId = fmtNull(roleInfo.getRoleId());
        mPlayerInfo.mServerId = fmtNull(roleInfo.getServerId());
        mPlayerInfo.mServerName = fmtNull(roleInfo.getServerName());
        mPlayerInfo.mPartyName = fmtNull(roleInfo.getPartyName());
        mPlayerInfo.mGameVipLevel = fmtNull(roleInfo.getVipLevel());
        mPlayerInfo.mBalance = BRUtils.fmtFloat(roleInfo.getBalance());
        mPlayerInfo.mPlayerNickName = fmtNull(roleInfo.getRoleName());
        // Role events map to SDK type codes: online gives 100, create gives 102, offline gives
        // 103, and any other event, including null, gives 101.
        if (roleInfo.getRoleEvent() == WeltaNiaRole.Event.online) {
            mPlayerInfo.mType = 100;
        } else if (roleInfo.getRoleEvent() == WeltaNiaRole.Event.create) {
            mPlayerInfo.mType = 102;
        } else if (roleInfo.getRoleEvent() == WeltaNiaRole.Event.offline) {
            mPlayerInfo.mType = 103;
        } else {
            mPlayerInfo.mType = 101;
        }
        GPApiFactory.getGPApi().uploadPlayerInfo(mPlayerInfo, new IGPUploadPlayerInfoObsv() {

            @Override
            public void onUploadFinish(GPUploadPlayerInfoResult mResult) {
                BRLogger.d("%s", mResult);
                // Role upload is reported as a success whatever the result holds; the result is
                // only logged.
                GuoPanChannel.super.onUpRoleSuccess(roleInfo);
            }
        });
        BRLogger.d("onUpRole....end....");
    }

    /**
     * Returns val unchanged unless TextUtils.isEmpty sees null or zero length, in which case the
     * placeholder is returned.
     */
    private String fmtNull(String val) {
        return TextUtils.isEmpty(val) ? "无" : val;
    }

    public void onPayment(final WeltaNiaPay payData) {
        BRLogger.d("onPayment...start...%s", BRJson.toJson(payData));
        GPSDKGamePayment mPay = new GPSDKGamePayment();
        mPay.mItemName = fmtNull(payData.getProductName());
        mPay.mPaymentDes = fmtNull(payData.getProductDesc());
        // The product price is parsed as an integer in hundredths and divided by 100, so 648
        // becomes 6.48; the original price on the next line is set to the same value.
        mPay.mItemPrice = BRUtils.fmtInt(payData.getProductPrice()) / 100.0f;
        mPay.mItemOrigPrice = mPay.mItemPrice;
        mPay.mItemId = fmtNull(payData.getProductId());
        mPay.mItemCount = BRUtils.fmtInt(payData.getProductCount());
        // The order number fills both the serial number and the reserved field.
        mPay.mSerialNumber = fmtNull(payData.getOrderNum());
        mPay.mCurrentActivity = activity;
        mPay.mReserved = fmtNull(payData.getOrderNum());
        mPay.mPlayerId = fmtNull(payData.getRoleId());
        mPay.mPlayerNickName = fmtNull(payData.getRoleName());
        mPay.mServerId = fmtNull(payData.getServerId());
        mPay.mServerName = fmtNull(payData.getServerName());
        mPay.mRate = 0f;
        GPApiFactory.getGPApi().buy(mPay, new IGPPayObsv() {

            @Override
            public void onPayFinish(GPPayResult mResult) {
                BRLogger.d("%s", mResult);
                // Only error code 0 counts as paid; every other code reports a failure, carrying
                // the same pay data.
                if (mResult.mErrCode == 0) {
                    GuoPanChannel.super.onPaymentSuccess(payData);
                } else {
                    GuoPanChannel.super.onPaymentFailure(payData);
                }
            }
        });
        BRLogger.d("onPayment....end....");
    }

    public void onLogout(WeltaNiaState state) {
        BRLogger.d("onLogout...start...");
        // Nothing is reported back from this method itself; only the SDK call is made.
        GPApiFactory.getGPApi().logout();
        BRLogger.d("onLogout....end....");
    }

    public void onExit() {
        BRLogger.d("onExit...start...");
        GPApiFactory.getGPApi().exit(new IGPExitObsv() {
            /**
             * 当点击离开游戏按钮时返回到上层的接口
             * @param mResult 当mResultCode 为 1 时用户选择点击《退出》
             */
            @Override
            public void onExitFinish(GPExitResult mResult) {
                BRLogger.d("%s", mResult);
                if (mResult.mResultCode == 1) {
                    GuoPanChannel.super.onExitSuccess();
                } else {
                    GuoPanChannel.super.onExitCancel();
                }
            }
        });

        BRLogger.d("onExit....end....");
    }

    /**
     * Logs only and does not call super, so this method shows or hides nothing for this channel.
     */
    public void onFloating(boolean isShow) {
        BRLogger.d("onFloating...start...%s", isShow);
    }

    /**
     * This lifecycle hook and the ones after it, including the permission, activity-result and
     * configuration hooks, only log their arguments.
     */
    public void onActivityCreated(Activity activity, Bundle bundle) {
        BRLogger.d("onActivityCreated...start...%s...%s", activity, bundle);
    }

    public void onActivityStarted(Activity activity) {
        BRLogger.d("onActivityStarted...start...%s", activity);
    }

    public void onActivityResumed(Activity activity) {
        BRLogger.d("onActivityResumed...start...%s", activity);
    }

    public void onActivityPaused(Activity activity) {
        BRLogger.d("onActivityPaused...start...%s", activity);
    }

    public void onActivityStopped(Activity activity) {
        BRLogger.d("onActivityStopped...start...%s", activity);
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, bundle);
    }

    public void onActivityDestroyed(Activity activity) {
        BRLogger.d("onActivityDestroyed...start...%s", activity);
    }

    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", i, Arrays.toString(strings), Arrays.toString(ints));
    }

    public void onActivityResult(int i, int i1, Intent intent) {
        BRLogger.d("onActivityResult...start...%d...%d...%s", i, i1, intent);
    }

    public void onConfiguration(Configuration configuration) {
        BRLogger.d("onConfiguration...start...%s", configuration);
    }
}
