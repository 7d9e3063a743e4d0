/*
 * Downloads an APK with the system DownloadManager and announces when it finishes. A link
 * containing .apk is queued at once. Any other link is opened in an off-screen web view that
 * follows each navigation until a URL containing .apk appears. After queuing, queryDownProcess is
 * handed to RxJavaUtils.replayRun and its Disposable is kept. On success it posts DownSuccess with
 * the saved path over EventBus, and both success and failure dispose the check. An instance tracks
 * one download at a time, because each new queue replaces the id, the path and the check.
 */
package com.solnonia.duokan.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.solnonia.duokan.constants.FileManager;
import com.solnonia.duokan.eventbus.DownSuccess;
import com.solnonia.duokan.utils.rxjava.RxJavaUtils;
import com.solnonia.duokan.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.disposables.Disposable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/>
 * 描述：下载工具类
 */
public class DownUtils {

    private DownloadManager mDownloadManager;
    /**
     * Id returned by enqueue, which the status query filters on.
     */
    private long mDownId;
    private Context mContext;
    /**
     * Handle of the running status check. It is disposed when a new download starts or the current
     * one reaches a final status.
     */
    private Disposable mDisposable;
    /**
     * Path that DownSuccess reports; it is overwritten by each new download.
     */
    private String mSavePath;

    public DownUtils(Context context) {
        this.mContext = context;
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void startToDown(String downUrl) {
        // downUrl must not be null.
        if (downUrl.contains(".apk")) {
            downApk(downUrl);
        } else {
            // 非apk链接时用网页跟随跳转，直到拿到apk地址
            X5WebView webView = new X5WebView(mContext);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.contains(".apk")) {
                        downApk(url);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
            webView.loadUrl(downUrl);
        }
    }

    private void downApk(String apkUrl) {
        // For example, .../files/get.apk?id=5 gives get.apk?id=5. The cut at the last dot leaves
        // get, and .apk is added back to make get.apk.
        String fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        fileName = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("应用正在下载中");
        request.setMimeType("application/vnd.android.package-archive");
        request.setDescription("稍候更多精彩内容");
        mSavePath = FileManager.getApkDownPath(fileName + ".apk");
        File savePath = new File(mSavePath);
        request.setDestinationUri(Uri.fromFile(savePath));
        mDownId = mDownloadManager.enqueue(request);
        // Disposing the earlier check means only the newest download is watched. An older download
        // keeps running in DownloadManager but never produces a DownSuccess event.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = RxJavaUtils.replayRun(1000, this::queryDownProcess);
    }

    private void queryDownProcess() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mDownId);
        Cursor cursor = mDownloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            cursor.close();
            // Pending, running and paused statuses leave the check in place, so a later call looks
            // again.
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    EventBus.getDefault().post(new DownSuccess(mSavePath));
                }
                mDisposable.dispose();
            }
        } else {
            cursor.close();
        }
    }
}
