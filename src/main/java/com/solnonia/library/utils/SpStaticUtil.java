package com.solnonia.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 静态SharedPreferences工具，使用前在Application中init
 */
public class SpStaticUtil {

    private static final String SP_NAME = "sp_static";

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sPreferences = (app != null ? app : context).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return sPreferences.getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        sPreferences.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sPreferences.getInt(key, defValue);
    }
}
