/*
 * Base class for table helpers. Subclasses override the create hook to build their table, and the
 * default hook only keeps the database handle in a protected field.
 */
package com.solnonia.duokan.repertory.db.base;

import android.database.sqlite.SQLiteDatabase;

/**
 * <p/>
 * 描述：所有的数据库操作表都继承自这个类
 */
public abstract class BaseTableHelper {

    protected SQLiteDatabase mSQLiteDatabase;

    /**
     * 保存数据库，子类在此创建表
     *
     * @param db 数据库
     */
    protected void createDatabaseIfNotExit(SQLiteDatabase db) {
        this.mSQLiteDatabase = db;
    }
}
