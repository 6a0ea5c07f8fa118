// Stand-in: GuoPan channel SDK, not served.
package com.flamingo.sdk.access;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
