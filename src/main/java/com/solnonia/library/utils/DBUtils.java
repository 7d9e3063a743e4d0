package com.solnonia.library.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库工具
 */
public class DBUtils {

    /**
     * 表是否存在
     */
    public static boolean tableExits(SQLiteDatabase db, String tableName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select count(*) from sqlite_master where type='table' and name=?",
                    new String[]{tableName});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (Exception e) {
            LogUtils.log("tableExits---error" + e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
