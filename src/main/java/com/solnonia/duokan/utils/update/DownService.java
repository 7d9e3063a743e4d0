/*
 * addTask records each task in mTasks under its tag and hands it to a cached thread pool. download
 * writes the body to the temp file and posts progress whenever the whole percentage changes, then
 * renames onto the save path. finish posts the outcome to the task's listeners and drops the tag.
 * mTasks is guarded by its own lock, and each task's listener list is copy-on-write, so
 * main-thread iteration can overlap adds and removals.
 */
package com.solnonia.duokan.utils.update;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载服务: one HTTP download per tag, streamed into tempPath and then moved to savePath.
 * Downloads run on a background thread; every listener call is made on the main thread.
 * A plain OkHttpClient is used, so the JVM's proxy settings (http.proxyHost/Port) apply.
 */
public class DownService {

    private final Map<String, Task> mTasks = new HashMap<>();
    private OkHttpClient mClient;
    private ExecutorService mExecutor;
    private Handler mHandler;

    public static DownService createDownService() {
        return new DownService();
    }

    /**
     * Idempotent and synchronized, so repeated addTask calls share one client, pool and
     * main-thread Handler.
     */
    public synchronized void init() {
        if (mClient != null) return;
        mClient = new OkHttpClient();
        mExecutor = Executors.newCachedThreadPool();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /** A tag that is still downloading only gets the extra listener. */
    public void addTask(String url, String tag, String tempPath, String savePath, DownLoadListener listener) {
        init();
        final Task task;
        synchronized (mTasks) {
            Task running = mTasks.get(tag);
            // The running task's url and paths win over the ones passed here, and a listener that
            // is already attached is not added a second time.
            task = running != null ? running : new Task(url, tag, tempPath, savePath);
            if (listener != null && !task.listeners.contains(listener)) task.listeners.add(listener);
            if (running != null) return;
            mTasks.put(tag, task);
        }
        mExecutor.execute(() -> download(task));
    }

    public void removeDownListener(DownLoadListener listener) {
        synchronized (mTasks) {
            for (Task task : mTasks.values()) task.listeners.remove(listener);
        }
    }

    private void download(Task task) {
        File temp = null;
        try {
            temp = new File(task.tempPath);
            makeParent(temp);
            Request request = new Request.Builder().url(task.url).build();
            try (Response response = mClient.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long max = body.contentLength();
                long current = 0;
                int last = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        current += n;
                        // A report goes out only when the whole percentage changes. For a
                        // 10,000,000-byte body read 8192 bytes at a time, about 12 reads pass
                        // between reports, and an unknown length keeps it at 0.
                        int progress = max > 0 ? (int) Math.min(100, current * 100 / max) : 0;
                        if (progress != last) {
                            last = progress;
                            progress(task, (int) current, (int) max, progress);
                        }
                    }
                }
                // A final 100 is sent when the last report was below 100, for example when the
                // length was unknown; in that case the bytes read are used as max.
                if (last != 100) {
                    progress(task, (int) current, (int) (max > 0 ? max : current), 100);
                }
            }
            File save = new File(task.savePath);
            makeParent(save);
            // Any old file at the save path is deleted first. A failed delete or rename is raised
            // like any other error.
            if ((save.exists() && !save.delete()) || !temp.renameTo(save)) {
                throw new IOException("cannot move " + temp + " to " + save);
            }
            finish(task, null);
        } catch (Exception e) {
            // Every failure, including a bad HTTP status, deletes the partial temp file. It
            // reports the exception's message, or its toString when there is no message.
            if (temp != null) temp.delete();
            finish(task, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private static void makeParent(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
    }

    private void progress(Task task, int current, int max, int progress) {
        mHandler.post(() -> {
            for (DownLoadListener l : task.listeners) l.currentProgress(task.tag, current, max, progress);
        });
    }

    /** Ends the task on the main thread (so removeDownListener still applies); error null means success. */
    private void finish(Task task, String error) {
        // The tag leaves mTasks only inside the posted runnable. An addTask for the same tag
        // before then joins this task and still gets its final callback.
        mHandler.post(() -> {
            synchronized (mTasks) {
                mTasks.remove(task.tag);
            }
            for (DownLoadListener l : task.listeners) {
                if (error == null) l.success(task.tag, task.url, task.savePath);
                else l.downError(task.tag, error);
            }
        });
    }

    private static class Task {
        final String url, tag, tempPath, savePath;
        final List<DownLoadListener> listeners = new CopyOnWriteArrayList<>();

        Task(String url, String tag, String tempPath, String savePath) {
            this.url = url;
            this.tag = tag;
            this.tempPath = tempPath;
            this.savePath = savePath;
        }
    }

    /**
     * Every callback has an empty default, so a listener overrides only the ones it needs.
     * currentSize and maxSize are byte counts narrowed to int.
     */
    public abstract static class DownLoadListener {

        public void downError(String tag, String errorMessage) {}

        public void success(String tag, String fileUrl, String savePath) {}

        public void currentProgress(String tag, int currentSize, int maxSize, int progress) {}
    }
}
