/*
 * One Robolectric test saves, re-saves and removes favourites in user 1's database, reading the
 * names back as queryAllVideos lists them, newest first. save calls TestHelper.nextSecond before
 * every add, and the expected lists rely on the order of the saves.
 */
package com.solnonia.duokan.repertory.db.video;

import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.constants.FileManager;
import com.solnonia.duokan.repertory.db.DBFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The favourites table the favourites tab and the web page rest on. */
@RunWith(RobolectricTestRunner.class)
public class SourceRepertoryTest {

    private static void save(String id, int type, String name) {
        SourceInfo info = new SourceInfo();
        info.sourceID = id;
        info.sourceType = type;
        info.sourceName = name;
        TestHelper.nextSecond();
        SourceRepertory.addVideos(info);
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (SourceInfo info : SourceRepertory.queryAllVideos()) {
            names.add(info.sourceName);
        }
        return names;
    }

    @Test
    public void reSaveReplacesRemoveNeedsIdAndTypeNewestFirst() {
        DBFactory.getInstance().loadDb(FileManager.getUserDbPath("1"), null);
        save("7", 2, "video 7");
        save("7", 1, "novel 7");
        save("8", 2, "video 8");
        assertEquals(Arrays.asList("video 8", "novel 7", "video 7"), names());

        // Re-saving id 7 with type 2 replaces "video 7" and moves it to the front, so three rows
        // remain.
        save("7", 2, "video 7 again");
        assertEquals(Arrays.asList("video 7 again", "video 8", "novel 7"), names());

        // Removal matches both id and type, so ("7", 1) removes only the novel.
        SourceRepertory.removeVideo("7", 1);
        assertEquals(Arrays.asList("video 7 again", "video 8"), names());
        // Id 8 was saved with type 2, so type 0 matches no row and nothing changes.
        SourceRepertory.removeVideo("8", 0);
        assertEquals(Arrays.asList("video 7 again", "video 8"), names());
    }
}
