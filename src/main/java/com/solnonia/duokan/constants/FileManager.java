package com.solnonia.duokan.constants;

import android.content.Context;

import java.io.File;

/**
 * 文件路径管理：都在应用自己的存储目录下（temp/ 下载中的文件，apk/ 下载好的安装包，db/ 用户数据库）
 */
public class FileManager {

    private static final String DIR_TEMP = "temp";
    private static final String DIR_APK = "apk";
    private static final String DIR_DB = "db";

    private static Context sContext;

    /**
     * 在 Application.onCreate 中调用
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String getTempPath(String name) {
        return new File(getDir(DIR_TEMP), name).getAbsolutePath();
    }

    public static String getApkDownPath(String name) {
        return new File(getDir(DIR_APK), name).getAbsolutePath();
    }

    public static String getUserDbPath(String userId) {
        return new File(getDir(DIR_DB), "user_" + userId + ".db").getAbsolutePath();
    }

    private static File getDir(String name) {
        if (sContext == null) {
            throw new IllegalStateException("FileManager.init(Context) has not been called");
        }
        File root = sContext.getExternalFilesDir(null);
        if (root == null) {
            // 外部存储不可用时退回内部存储
            root = sContext.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
