/*
 * Keeps the privacy-consent flag in the private weltania preferences, which need the application
 * that b's start stored.
 */
package com.weltania.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltania.android.core.b;

public class BRShared {
    private static final BRShared instance = new BRShared();

    public static BRShared getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return b.b().getSharedPreferences("weltania", Context.MODE_PRIVATE);
    }

    //保存隐私政策同意
    public void a(boolean agreed) {
        // apply writes to disk later, but the in-memory value changes at once, so a() sees it
        // straight away.
        prefs().edit().putBoolean("protocol", agreed).apply();
    }

    //是否已同意隐私政策
    public boolean a() {
        return prefs().getBoolean("protocol", false);
    }
}
