/*
 * Logs messages under the WELTANIA tag.
 */
package com.weltania.android.utils;

import android.util.Log;

public class BRLogger {
    public static void d(String format, Object... args) {
        // Formatting only when arguments are given lets a plain message that contains % be logged
        // as it is.
        Log.d("WELTANIA", args.length == 0 ? format : String.format(format, args));
    }

    public static void w(Throwable e, String message) {
        Log.w("WELTANIA", message, e);
    }
}
