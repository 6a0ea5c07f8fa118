// Stand-in: GuoPan channel SDK, not served.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPSDKGamePayment {
    public String mItemName, mPaymentDes, mItemId, mSerialNumber, mReserved, mPlayerId, mPlayerNickName,
            mServerId, mServerName;
    public float mItemPrice, mItemOrigPrice, mRate;
    public int mItemCount;
    public Activity mCurrentActivity;
}
