/*
 * Base for channel integrations. Each method turns a channel SDK outcome into a success or failure
 * state and passes it to the inherited method of the same name. The message is empty unless the
 * channel supplied one, as with init and login failures.
 */
package com.weltania.android.platform;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.core.b;
import com.weltania.android.utils.BRHashMap;

public class WeltaNiaChannel extends WeltaNiaPlatform {
    protected void onInitSuccess() {
        super.onInit(WeltaNiaState.a(""));
    }

    protected void onInitFailure(String message) {
        super.onInit(WeltaNiaState.b(message));
    }

    //渠道登录码换取平台用户
    protected void onLoginSuccess(String code) {
        // Nothing is reported here. The game hears onLogin only once b.login gets the platform's
        // reply to this code.
        b.a().login(new BRHashMap("code", code));
    }

    protected void onLoginFailure(String message) {
        super.onLogin(WeltaNiaState.b(message), null);
    }

    protected void onUpRoleSuccess(WeltaNiaRole role) {
        super.onUpRole(WeltaNiaState.a(""), role);
    }

    protected void onPaymentSuccess(WeltaNiaPay pay) {
        super.onPayment(WeltaNiaState.a(""), pay);
    }

    protected void onPaymentFailure(WeltaNiaPay pay) {
        super.onPayment(WeltaNiaState.b(""), pay);
    }

    protected void onLogoutSuccess() {
        super.onLogout(WeltaNiaState.a(""));
    }

    protected void onExitSuccess() {
        super.onExit(WeltaNiaState.a(""));
    }

    /**
     * A cancelled exit is reported as a failure state.
     */
    protected void onExitCancel() {
        super.onExit(WeltaNiaState.b(""));
    }
}
