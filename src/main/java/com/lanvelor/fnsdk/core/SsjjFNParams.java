/*
 * A HashMap with a typed get that returns a default when the key is absent or maps to null.
 */
package com.lanvelor.fnsdk.core;

import java.util.HashMap;

/**
 * String-keyed values passed between the game and the SDK.
 */
public class SsjjFNParams extends HashMap<String, Object> {

    /**
     * Returns the value stored under key, or defValue when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        Object value = get(key);
        // The cast is unchecked. A value of some other type fails with ClassCastException only
        // where the caller uses it as T, not here.
        return value == null ? defValue : (T) value;
    }
}
