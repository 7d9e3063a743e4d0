/*
 * Shows a web page whose URL arrives in the launch intent, inside an X5 web view wrapped in a
 * swipe-to-refresh layout with a progress bar. Every link tap is intercepted. A URL containing
 * ".apk" is queued with the system DownloadManager, and any other URL opens in a new instance of
 * this same activity. After a download is queued, a repeating task polls its status by the id kept
 * in mDownId. On success it posts a DownSuccess event carrying mSavePath, and it stops polling on
 * success or failure. downApk and queryDownProcess share mDownId, mSavePath and mDisposable, and
 * each new download overwrites all three.
 */
package com.solnonia.duokan.mvp.ui.home;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.base.ActivityEx;
import com.solnonia.duokan.constants.FileManager;
import com.solnonia.duokan.eventbus.DownSuccess;
import com.solnonia.duokan.utils.DownUtils;
import com.solnonia.duokan.utils.rxjava.RxJavaUtils;
import com.solnonia.duokan.widget.X5WebView;
import com.solnonia.library.utils.AndroidInstaller;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.disposables.Disposable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ADWebActivity extends ActivityEx {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.progress)
    ProgressBar mProgress;

    @BindView(R.id.x5_webView)
    X5WebView mX5WebView;

    private String mUrl;

    private static final String INTENT_URL = "intent_url";
    private AndroidInstaller mAndroidInstaller;
    private DownUtils mDownUtils;
    private long mDownId;
    private Disposable mDisposable;
    private DownloadManager mDownloadManager;
    private String mSavePath;

    /**
     * Puts url under INTENT_URL, which initView reads back; the web view client also calls this
     * for each non-apk link, so every such tap stacks another activity.
     */
    public static void toActivity(Context context, String url) {
        Intent intent = new Intent(context, ADWebActivity.class);
        intent.putExtra(INTENT_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_ad_web;
    }

    @Override
    protected void initView() {
        super.initView();
        hiddenToolBar();
        mAndroidInstaller = new AndroidInstaller();

        mUrl = getIntent().getStringExtra(INTENT_URL);

        // The clients must be installed before loadUrl so the first page already gets link
        // interception, progress and refresh handling; the DownloadManager must also exist before
        // any tap can reach downApk.
        initWebView();
        mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        mX5WebView.loadUrl(mUrl);
    }

    private void initWebView() {
        mX5WebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.contains(".apk")) {
                    downApk(url);//下载apk
                } else {
                    toActivity(ADWebActivity.this, url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Ends the pull-to-refresh spinner once a load completes, whichever way it was
                // started.
                mSwipeRefresh.setRefreshing(false);
            }
        });
        mX5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                try {
                    mProgress.setProgress(i);
                } catch (Exception e) {

                }

            }
        });

        // Pull-to-refresh is enabled only at the very top (t == 0); at any other offset a downward
        // drag scrolls the page instead of triggering a refresh.
        mX5WebView.setOnScrollChangedCallback((l, t) -> {
            if (t == 0) {
                mSwipeRefresh.setEnabled(true);
            } else {
                mSwipeRefresh.setEnabled(false);
            }
        });
        mX5WebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);

    }

    private void downApk(String url) {
        //获取app名称
        String appName = url.substring(url.lastIndexOf("/") + 1);
        appName = appName.contains(".") ? appName.substring(0, appName.lastIndexOf(".")) : appName;

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置下载的显示名字
        request.setTitle("应用正在下载中");
        //设置下载的文件显示的类型
        request.setMimeType("application/vnd.android.package-archive");
        request.setDescription("稍候更多精彩内容");

        //设置下载的本地目录
        mSavePath = FileManager.getApkDownPath(appName + ".apk");
        File saveFile = new File(mSavePath);
        request.setDestinationUri(Uri.fromFile(saveFile));
        // The id returned by enqueue is what queryDownProcess filters on; a later call replaces
        // it, so only the newest download is tracked.
        mDownId = mDownloadManager.enqueue(request);

        //启动定时任务，查询下载进度（只查最新的下载，上一个的查询停止）
        if (mDisposable != null) {
            // Stops the poller of any earlier download so that only one polling task runs at a
            // time.
            mDisposable.dispose();
        }
        mDisposable = RxJavaUtils.replayRun(1000, this::queryDownProcess);
    }

    /**
     * 查询下载进度
     */
    private void queryDownProcess() {
        DownloadManager.Query query = new DownloadManager.Query();
        // Queries by the single stored id, so the cursor holds at most that one row.
        query.setFilterById(mDownId);
        Cursor cursor = mDownloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // The cursor is closed on both branches, right after the status is read or when there
            // is no row.
            cursor.close();
            // Pending, running and paused statuses keep the poller going; only these two terminal
            // states end it.
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {

                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    EventBus.getDefault().post(new DownSuccess(mSavePath));
                }
                mDisposable.dispose();
            }
        } else {
            // If the row is gone, for example because the download was removed, polling simply
            // continues.
            cursor.close();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any page still loading before the X5 view releases its resources.
        mX5WebView.stopLoading();
        mX5WebView.destroy();
        super.onDestroy();
    }
}
