/*
 * Keeps one lazily created shared instance holding a single SQLite handle. loadDb opens or creates
 * the file at a path, runs DBSourceHelper's table setup on it and stores it, and the static getDB
 * hands that handle to other code.
 */
package com.solnonia.duokan.repertory.db;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 数据库入口：按路径打开（或创建）用户数据库，并建好需要的表
 */
public class DBFactory {

    /**
     * 数据库准备的开始和结束
     */
    public interface UpdateDBListener {
        void startUpdate();

        void updateFinish();
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile DBFactory sInstance;

    private SQLiteDatabase mDatabase;
    private String mPath;

    private DBFactory() {
    }

    public static DBFactory getInstance() {
        if (sInstance == null) {
            synchronized (DBFactory.class) {
                if (sInstance == null) {
                    sInstance = new DBFactory();
                }
            }
        }
        return sInstance;
    }

    /**
     * 打开 path 处的数据库（不存在则创建），同一路径已打开时直接复用
     */
    public synchronized void loadDb(String path, UpdateDBListener listener) {
        if (listener != null) {
            listener.startUpdate();
        }
        // The open database is reused only for the same path. A missing handle, a closed handle or
        // a new path closes the old one and opens a new one.
        if (mDatabase == null || !mDatabase.isOpen() || !path.equals(mPath)) {
            if (mDatabase != null && mDatabase.isOpen()) {
                mDatabase.close();
            }
            File parent = new File(path).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // If opening throws, the exception propagates and updateFinish is not called.
            // mDatabase then keeps its previous handle, which may already have been closed just
            // above.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
            new DBSourceHelper().createDatabaseIfNotExit(db);
            mDatabase = db;
            mPath = path;
        }
        if (listener != null) {
            listener.updateFinish();
        }
    }

    /**
     * 当前打开的数据库，loadDb 之前为 null
     */
    public static SQLiteDatabase getDB() {
        return sInstance == null ? null : sInstance.mDatabase;
    }
}
