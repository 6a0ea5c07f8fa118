/*
 * Wraps Android's Base64 codec for strings, always going through UTF-8 bytes in both directions.
 */
package com.brplug.base64;

import java.nio.charset.StandardCharsets;

public class Base64 {
    public static String encode(String text) {
        // NO_WRAP keeps the encoded result free of line breaks.
        return android.util.Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(android.util.Base64.decode(text, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
