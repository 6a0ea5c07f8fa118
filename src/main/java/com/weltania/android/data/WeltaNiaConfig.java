/*
 * Holds a single constant, the string key channel.
 */
package com.weltania.android.data;

public class WeltaNiaConfig {
    public static final String walleChannel = "channel";
}
