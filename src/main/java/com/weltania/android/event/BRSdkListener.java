/*
 * Game-facing callbacks, one per SDK operation, each taking a WeltaNiaState first. b calls them
 * one to one, and on a failed login the user argument is null.
 */
package com.weltania.android.event;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;

public interface BRSdkListener {
    void onProtocol(WeltaNiaState state);

    void onInit(WeltaNiaState state);

    void onLogin(WeltaNiaState state, WeltaNiaUser user);

    void onUpRole(WeltaNiaState state, WeltaNiaRole role);

    void onPayment(WeltaNiaState state, WeltaNiaPay pay);

    void onLogout(WeltaNiaState state);

    void onExit(WeltaNiaState state);
}
