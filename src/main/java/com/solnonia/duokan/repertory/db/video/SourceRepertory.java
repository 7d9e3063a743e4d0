/*
 * Static read, write and delete operations on the favourites table. Each one gets the database
 * from DBFactory, and an unavailable database or a caught exception gives an empty list, a null
 * result or no change. The pair of source id and type acts as the key: adding first deletes any
 * row with that pair, so each pair keeps one entry. Reads sort by the stored time, newest first,
 * and one shared parser turns cursor rows into SourceInfo objects.
 */
package com.solnonia.duokan.repertory.db.video;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnonia.duokan.repertory.db.DBFactory;
import com.solnonia.duokan.repertory.db.DBSourceHelper;
import com.solnonia.library.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SourceRepertory extends DBSourceHelper {

    public static List<SourceInfo> queryAllVideos() {
        List<SourceInfo> videoInfos;
        try {
            SQLiteDatabase db = DBFactory.getDB();
            if (db == null) {
                videoInfos = new ArrayList<>();
            } else {
                // A descending sort on the formatted time string puts the most recently added
                // favourite first.
                Cursor cursor = db.query(TB_NAME, null, null, null, null, null, COL_INSERT_TIME + " desc");
                videoInfos = cursorParse(cursor);
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils.log("queryAllReaders---error" + e);
            videoInfos = new ArrayList<>();
        }
        return videoInfos;
    }

    public static void removeVideo(String sourceId, int type) {
        try {
            SQLiteDatabase db = DBFactory.getDB();
            if (db != null) {
                // Both id and type must match, so the same id saved under another type stays in
                // place.
                db.delete(TB_NAME, COL_SOURCE_ID + "=? and " + COL_SOURCE_TYPE + "=?", new String[]{sourceId, "" + type});
            }
        } catch (Exception e) {
            LogUtils.log("removeVideo---error" + e);
        }
    }

    public static void addVideos(SourceInfo sourceInfo) {
        // SimpleDateFormat is not thread-safe, so each call gets its own instance and concurrent
        // adds cannot garble each other's timestamps.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Deleting the pair first makes the insert act as an upsert that also refreshes the
            // time, which moves the item to the top of queryAllVideos. removeVideo handles its own
            // exceptions, so the insert still runs if the delete fails.
            removeVideo(sourceInfo.sourceID, sourceInfo.sourceType);
            SQLiteDatabase db = DBFactory.getDB();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put(COL_SOURCE_ID, sourceInfo.sourceID);
                values.put(COL_SOURCE_NAME, sourceInfo.sourceName);
                values.put(COL_SOURCE_TYPE, sourceInfo.sourceType);
                values.put(COL_COVER_REFER, sourceInfo.coverRefer);
                values.put(COL_DETAIL_URL, sourceInfo.detailUrl);
                values.put(COL_COVER, sourceInfo.coverUrl);
                values.put(COL_INSERT_TIME, simpleDateFormat.format(new Date()));
                db.insert(TB_NAME, null, values);
            }
        } catch (Exception e) {
            LogUtils.log("addVideos---error" + e);
        }
    }

    public static SourceInfo getFavorSource(String sourceId, int type) {
        SourceInfo videoInfo = null;
        try {
            SQLiteDatabase db = DBFactory.getDB();
            if (db != null) {
                Cursor cursor = db.query(TB_NAME, null, COL_SOURCE_ID + "=? and " + COL_SOURCE_TYPE
                        + "=?", new String[]{sourceId, "" + type}, null, null, COL_INSERT_TIME + " desc");
                List<SourceInfo> sourceInfos = cursorParse(cursor);
                cursor.close();
                // Returns the newest matching row. Null can mean the pair is not a favourite,
                // there is no database, or the query failed, and callers cannot tell these apart.
                videoInfo = sourceInfos.size() == 0 ? null : sourceInfos.get(0);
            }
        } catch (Exception e) {
            LogUtils.log("queryAllReaders---error" + e);
        }
        return videoInfo;
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter. The id and time
     * columns are not copied, and closing the cursor is left to the caller.
     */
    private static List<SourceInfo> cursorParse(Cursor cursor) {
        List<SourceInfo> bookShelves = new ArrayList<>();
        while (cursor.moveToNext()) {
            SourceInfo videoInfo = new SourceInfo();
            videoInfo.sourceID = cursor.getString(cursor.getColumnIndex(COL_SOURCE_ID));
            videoInfo.sourceName = cursor.getString(cursor.getColumnIndex(COL_SOURCE_NAME));
            videoInfo.sourceType = cursor.getInt(cursor.getColumnIndex(COL_SOURCE_TYPE));
            videoInfo.coverRefer = cursor.getString(cursor.getColumnIndex(COL_COVER_REFER));
            videoInfo.detailUrl = cursor.getString(cursor.getColumnIndex(COL_DETAIL_URL));
            videoInfo.coverUrl = cursor.getString(cursor.getColumnIndex(COL_COVER));
            bookShelves.add(videoInfo);
        }
        return bookShelves;
    }
}
