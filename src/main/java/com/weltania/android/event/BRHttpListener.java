/*
 * OkHttp callback base that reduces every outcome to onSuccess or onFailure(Throwable, message).
 * Network errors, non-2xx statuses and any exception thrown while handling the body all end in
 * onFailure.
 */
package com.weltania.android.event;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class BRHttpListener implements Callback {
    protected abstract void onSuccess(Response response) throws Throwable;

    protected abstract void onFailure(Throwable e, String message);

    @Override
    public void onFailure(Call call, IOException e) {
        onFailure(e, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                // Example: a 500 reply becomes onFailure with the message HTTP 500.
                throw new IOException("HTTP " + response.code());
            }
            onSuccess(response);
        } catch (Throwable e) {
            onFailure(e, e.getMessage());
        } finally {
            // The response is closed here, so onSuccess must read the body before it returns.
            response.close();
        }
    }

    //校验code为0并取出data
    protected Reply checkSuccess(Response response) throws Exception {
        JSONObject body = new JSONObject(response.body().string());
        // A missing code counts as -1 and fails. A missing msg gives an empty failure message.
        if (body.optInt("code", -1) != 0) {
            throw new IOException(body.optString("msg"));
        }
        JSONObject data = body.optJSONObject("data");
        return () -> data;
    }

    public interface Reply {
        JSONObject c();
    }
}
