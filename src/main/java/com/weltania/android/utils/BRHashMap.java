/*
 * HashMap seeded with one entry whose put returns the map for chaining, as in new BRHashMap(a,
 * 1).put(b, 2).
 */
package com.weltania.android.utils;

import java.util.HashMap;

public class BRHashMap extends HashMap<String, Object> {
    public BRHashMap(String key, Object value) {
        put(key, value);
    }

    @Override
    public BRHashMap put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
