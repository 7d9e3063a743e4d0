/*
 * Builds absolute file paths under one root folder on external storage and creates each subfolder
 * when a path in it is first asked for.
 */
package com.solnonia.duokan.constants;

import android.os.Environment;

import java.io.File;

/**
 * 文件路径管理：都在外部存储的应用目录下（temp/ 下载中的文件，apk/ 下载好的安装包，db/ 用户数据库），
 * 启动页申请的存储权限就是为此
 */
public class FileManager {

    private static final String DIR_ROOT = "solnonia";
    private static final String DIR_TEMP = "temp";
    private static final String DIR_APK = "apk";
    private static final String DIR_DB = "db";

    public static String getTempPath(String name) {
        return new File(getDir(DIR_TEMP), name).getAbsolutePath();
    }

    public static String getApkDownPath(String name) {
        return new File(getDir(DIR_APK), name).getAbsolutePath();
    }

    public static String getUserDbPath(String userId) {
        // For userId 42 this gives <external storage>/solnonia/db/user_42.db.
        return new File(getDir(DIR_DB), "user_" + userId + ".db").getAbsolutePath();
    }

    private static File getDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), DIR_ROOT + File.separator + name);
        // Checked on every call, so a folder deleted while the app runs is recreated on the next
        // path request.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
