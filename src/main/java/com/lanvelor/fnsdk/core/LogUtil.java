/*
 * Two static methods that differ only in log level. The tests find these lines by their message
 * text, so renaming a message can break them.
 */
package com.lanvelor.fnsdk.core;

import android.util.Log;

/**
 * The SDK's log: every line goes to android.util.Log under one tag.
 */
public class LogUtil {
    private static final String TAG = "FNSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
