package com.solnonia.library.utils;

import android.content.Context;

import java.math.BigInteger;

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

    /**
     * 按点分的各段比较版本名，数字段按数值（"1.10.0"大于"1.9.0"），缺少的段按0；返回值同compareTo
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\."), parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            String part1 = i < parts1.length ? parts1[i] : "0", part2 = i < parts2.length ? parts2[i] : "0";
            int result = part1.matches("\\d+") && part2.matches("\\d+")
                    ? new BigInteger(part1).compareTo(new BigInteger(part2)) : part1.compareTo(part2);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
