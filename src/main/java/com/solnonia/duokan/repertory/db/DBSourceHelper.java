/*
 * Defines the favourites table user_favor: the column names that subclasses read and write, and
 * the create statement that runs when the table is missing. The time column holds a formatted
 * timestamp string, and reads sort on it.
 */
package com.solnonia.duokan.repertory.db;

import android.database.sqlite.SQLiteDatabase;

import com.solnonia.duokan.repertory.db.base.BaseTableHelper;
import com.solnonia.library.utils.DBUtils;

/**
 * 类描述：收藏表
 */

public class DBSourceHelper extends BaseTableHelper {
    protected static final String COL_ID = "id";
    protected static final String COL_COVER = "cover";
    protected static final String COL_SOURCE_ID = "source_id";
    protected static final String COL_SOURCE_NAME = "source_name";
    protected static final String COL_SOURCE_TYPE = "source_type";
    protected static final String COL_COVER_REFER = "cover_refer";
    protected static final String COL_DETAIL_URL = "detail_url";

    /**
     * Holds a zero-padded yyyy-MM-dd HH:mm:ss string, so ordering this varchar column as text also
     * orders rows by time.
     */
    protected static final String COL_INSERT_TIME = "update_time";

    public static final String TB_NAME = "user_favor";

    @Override
    protected void createDatabaseIfNotExit(SQLiteDatabase db) {
        // Creating only after the existence check means repeated calls on an existing database do
        // not fail on create table.
        if (!DBUtils.tableExits(db, TB_NAME)) {
            createDateBase(db);
        }
    }

    public static void createDateBase(SQLiteDatabase db) {
        String sql = "create table " + TB_NAME + " ( " + COL_ID
                + " integer primary key autoincrement, " + COL_COVER
                + " varchar(300), " + COL_SOURCE_ID + " varchar(100), " + COL_COVER_REFER + " varchar(100), " +
                COL_DETAIL_URL + " varchar(300), " + COL_SOURCE_TYPE + " integer, " +
                COL_SOURCE_NAME + " varchar(100), " + COL_INSERT_TIME + " varchar(32))";
        // A null database turns creation into a no-op instead of an exception.
        if (db != null) {
            db.execSQL(sql);
        }
    }
}
