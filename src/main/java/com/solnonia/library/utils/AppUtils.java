package com.solnonia.library.utils;

import android.content.Context;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 版本名，获取失败返回""
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
