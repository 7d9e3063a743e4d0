package com.solnonia.library.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "solnonia";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
