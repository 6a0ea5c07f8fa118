// Stand-in: GuoPan channel SDK, not served.
package com.flamingo.sdk.access;

public class GPPayResult {
    public int mErrCode;
}
