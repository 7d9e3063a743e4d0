/*
 * Shows a web page in an X5 web view with the same extras, refresh, progress, back and guide
 * handling as WebActivity, bound to a WelfareWebPresenter instead. The favor and home buttons
 * always stay visible and the guide depends only on first read, since the type is never checked.
 * Links are kept inside the web view, and favor sends the URL currently shown. It also provides
 * showTaskTipDialog, whose two buttons both close the activity, one of them after opening
 * WelfareTaskActivity.
 */
package com.solnonia.duokan.mvp.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnonia.duokan.R;
import com.solnonia.duokan.base.ActivityEx;
import com.solnonia.duokan.dagger.component.ActivityComponent;
import com.solnonia.duokan.mvp.contractor.web.WebContractor;
import com.solnonia.duokan.mvp.contractor.web.WelfareWebContractor;
import com.solnonia.duokan.mvp.presenter.web.WelfareWebPresenter;
import com.solnonia.duokan.mvp.ui.welfare.WelfareTaskActivity;
import com.solnonia.duokan.repertory.share.AppRepertory;
import com.solnonia.duokan.widget.ClipView;
import com.solnonia.duokan.widget.X5WebView;
import com.solnonia.library.utils.AndroidInstaller;
import com.solnonia.library.widget.dialog.MessageInfoDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class WelfareWebActivity extends ActivityEx implements X5WebView.WebClickListener, WebContractor.IView
        , WelfareWebContractor.IView {

    /**
     * Same key strings as WebActivity, so one set of extras can be read by either screen.
     */
    private static final String INTENT_URL = "intent_url";
    private static final String INTENT_NAME = "intent_name";
    private static final String INTENT_ID = "intent_id";
    private static final String INTENT_COVER = "intent_cover";
    private static final String INTENT_TYPE = "intent_type";
    private static final String INTENT_COVERREFRE = "intent_coverrefre";
    @BindView(R.id.x5_webView)
    X5WebView mX5WebView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.guide_layer)
    RelativeLayout mGuideLayer;
    @BindView(R.id.favor)
    FloatingActionButton mFavor;
    @BindView(R.id.home)
    FloatingActionButton mHome;
    @BindView(R.id.clip_view)
    ClipView mClipView;
    @BindView(R.id.home_notice)
    ImageView mHomeNotice;
    @BindView(R.id.favor_notice)
    ImageView mFavorNotice;

    /**
     * Created in initView; the result and permission forwards below rely on it being set.
     */
    private AndroidInstaller mAndroidInstaller;

    private String mUrl;
    private String mName;
    private String mCover;
    private int mType;
    private String mId;
    private String mCoverRefre;

    /**
     * Assigned by WelfareWebActivity_MembersInjector through inject(); receives this activity as
     * its view in initView.
     */
    @Inject
    WelfareWebPresenter mWelfareWebPresenter;


    /**
     * The type is stored as an int and the id as a string, matching the reads in initView.
     */
    public static void toActivity(Context context, String url, String id, int typeid, String name, String cover,
                                  String coverRe) {
        Intent intent = new Intent(context, WelfareWebActivity.class);
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_NAME, name);
        intent.putExtra(INTENT_COVER, cover);
        intent.putExtra(INTENT_COVERREFRE, coverRe);

        intent.putExtra(INTENT_ID, id);
        intent.putExtra(INTENT_TYPE, typeid);
        context.startActivity(intent);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    /**
     * Extras are read first and the web view clients are set before loadUrl so the first page's
     * callbacks reach them; the presenter is bound last, then told to load and given the name and
     * start URL.
     */
    @Override
    protected void initView() {
        super.initView();
        hiddenToolBar();
        mUrl = getIntent().getStringExtra(INTENT_URL);
        mName = getIntent().getStringExtra(INTENT_NAME);
        mCover = getIntent().getStringExtra(INTENT_COVER);
        mId = getIntent().getStringExtra(INTENT_ID);
        mType = getIntent().getIntExtra(INTENT_TYPE, 0);
        mCoverRefre = getIntent().getStringExtra(INTENT_COVERREFRE);
        mAndroidInstaller = new AndroidInstaller();
        mSwipeRefresh.setOnRefreshListener(this);
        initWebView();
        mX5WebView.loadUrl(mUrl);
        mX5WebView.setWebClickListener(this);

        // Unlike WebActivity there is no type check, so the guide appears whenever AppRepertory
        // reports a first read.
        if (AppRepertory.isFirstRead()) {
            mGuideLayer.setVisibility(View.VISIBLE);
        }

        mWelfareWebPresenter.bingView(this);
        mWelfareWebPresenter.loading();
        mWelfareWebPresenter.setVisiteInfo(mName, mUrl);
    }

    private void initWebView() {
        // Page start shows the spinner and progress bar and page finish hides them, which also
        // ends a pull-to-refresh.
        mX5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String loadUrl) {
                // Returning false lets the web view load every navigated URL itself instead of
                // handing it to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                mSwipeRefresh.setRefreshing(false);
                mProgress.setVisibility(View.GONE);

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                mSwipeRefresh.setRefreshing(true);
                mProgress.setVisibility(View.VISIBLE);
            }
        });

        mX5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Exceptions from the progress update are swallowed so the callback returns
                // normally.
                try {
                    mProgress.setProgress(i);
                } catch (Exception e) {

                }
            }
        });
        // Pull-to-refresh works only at scroll y = 0; any other offset disables it so dragging
        // scrolls the page.
        mX5WebView.setOnScrollChangedCallback((x, y) -> {
            if (y == 0) {
                mSwipeRefresh.setEnabled(true);
            } else {
                mSwipeRefresh.setEnabled(false);
            }
        });

        mX5WebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mAndroidInstaller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mAndroidInstaller.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * The web view is stopped and destroyed before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        mX5WebView.stopLoading();
        mX5WebView.destroy();
        super.onDestroy();
    }

    /**
     * Reloads the start URL, not the page currently shown.
     */
    @Override
    public void onRefresh() {
        mX5WebView.loadUrl(mUrl);
    }

    @Override
    public void webClick() {
        MobclickAgent.onEvent(this, "clickWeb");
    }

    /**
     * Goes back in web history first and finishes only when there is nothing to go back to.
     */
    @Override
    public void onBackPressed() {
        if (mX5WebView.canGoBack()) {
            mX5WebView.goBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.favor)
    public void favor() {
        MobclickAgent.onEvent(mContext, "web_favor");
        // Unlike WebActivity, sends mX5WebView.getUrl(), the page currently shown, so a favorite
        // records the page the user navigated to.
        mWelfareWebPresenter.favorSource(mId, mName, mCover, mCoverRefre, mX5WebView.getUrl(), mType);
    }

    @OnClick(R.id.home)
    public void home() {
        MobclickAgent.onEvent(mContext, "web_home");
        finish();
    }

    /**
     * First tap shows the home notice, hides the favor notice and calls setOther(true) on the
     * ClipView; a tap with the home notice visible hides the overlay.
     */
    @OnClick(R.id.guide_layer)
    public void guideLayerClicked() {
        if (mHomeNotice.getVisibility() == View.VISIBLE) {
            mGuideLayer.setVisibility(View.GONE);
        } else {
            mHomeNotice.setVisibility(View.VISIBLE);
            mClipView.setOther(true);
            mFavorNotice.setVisibility(View.GONE);
        }

    }

    /**
     * Builds and shows a message dialog with a confirm and a cancel button; both dismiss without
     * animation and finish this activity, so the page cannot keep being viewed either way.
     */
    @Override
    public void showTaskTipDialog() {
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(mContext);
        messageInfoDialog.setTitle("提醒");
        messageInfoDialog.setMessage("体验时间结束,请完成任务后继续观看");
        messageInfoDialog.setButtonTitle("完成任务", "退出观看");
        // Confirm opens WelfareTaskActivity before finishing, so the user lands on the task
        // screen.
        messageInfoDialog.setDialogButtonClick((dialog) -> {
            dialog.dismissWithoutAnim();
            WelfareTaskActivity.toActivity(mContext);
            finish();
        });

        // Cancel only closes the dialog and the activity.
        messageInfoDialog.setDialogCancelButtonClick((dialog) -> {
            dialog.dismissWithoutAnim();
            finish();
        });

        messageInfoDialog.show();
    }
}
