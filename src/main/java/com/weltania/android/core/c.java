/*
 * Holds the shared fields sent with every HTTP request and the config map from start, from which o
 * and n build endpoint URLs.
 */
package com.weltania.android.core;

import com.weltania.android.utils.BRHashMap;

import java.util.HashMap;
import java.util.Map;

public class c {
    private static final c instance = new c();
    static BRHashMap params;
    public final Map<String, Object> fields = new HashMap<>();

    public static c a() {
        return instance;
    }

    public void h(String appCode) {
        fields.put("appCode", appCode);
    }

    public void i(String platform) {
        fields.put("platform", platform);
    }

    public void f(String channel) {
        fields.put("channel", channel);
    }

    public static <T> T b(String key, T def) {
        Object value = params.get(key);
        // The cast is unchecked, so a value of another type fails only where the caller uses it.
        return value == null ? def : (T) value;
    }

    public static String o(String path) {
        return b("SdkUrl", "") + path;
    }

    public static String n(String path) {
        return b("RelayUrl", "") + path;
    }
}
