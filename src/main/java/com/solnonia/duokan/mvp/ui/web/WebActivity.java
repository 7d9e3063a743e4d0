/*
 * Shows a web page in an X5 web view, opened through toActivity, which packs a URL, an id, an int
 * type and name and cover strings into intent extras. initView reads the extras back into fields
 * and wires the web view's page-start, page-finish, progress and scroll callbacks to the
 * pull-to-refresh spinner and the progress bar. It then loads the URL and binds the injected
 * WebPresenter. The stored fields are reused later: onRefresh reloads the stored URL and favor
 * hands every field to the presenter. A type of -1 hides the favor and home buttons and suppresses
 * the first-read guide overlay.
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
import com.solnonia.duokan.mvp.presenter.web.WebPresenter;
import com.solnonia.duokan.repertory.share.AppRepertory;
import com.solnonia.duokan.widget.ClipView;
import com.solnonia.duokan.widget.X5WebView;
import com.solnonia.library.utils.AndroidInstaller;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class WebActivity extends ActivityEx implements X5WebView.WebClickListener, WebContractor.IView {

    /**
     * Extra keys written by toActivity and read by initView; renaming a key in only one place
     * leaves the matching field null, or 0 for the type.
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
     * Created in initView; the result and permission callbacks below forward to it, so they rely
     * on initView having run first, since it is null until then.
     */
    private AndroidInstaller mAndroidInstaller;

    /**
     * Start URL from the intent; both onRefresh and favor use this value, not the page the user
     * has navigated to since.
     */
    private String mUrl;
    private String mName;
    private String mCover;
    /**
     * Read with a default of 0 when the extra is absent; -1 selects the mode without favor/home
     * buttons and without the guide overlay.
     */
    private int mType;
    private String mId;
    private String mCoverRefre;

    /**
     * Assigned by WebActivity_MembersInjector through inject(); null until injection has happened.
     */
    @Inject
    WebPresenter mWebPresenter;


    /**
     * The type is stored as an int extra and the id as a string, matching the
     * getIntExtra/getStringExtra calls in initView; for example typeid -1 opens the page with
     * favor and home hidden.
     */
    public static void toActivity(Context context, String url, String id, int typeid, String name, String cover,
                                  String coverRe) {
        Intent intent = new Intent(context, WebActivity.class);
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
     * Extras are read before any branch because the visibility checks depend on mType; initWebView
     * runs before loadUrl so the first page's start, progress and finish callbacks already reach
     * the clients set there.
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

        if (mType == -1) {
            mFavor.setVisibility(View.GONE);
            mHome.setVisibility(View.GONE);
        }

        mAndroidInstaller = new AndroidInstaller();
        mSwipeRefresh.setOnRefreshListener(this);
        initWebView();
        mX5WebView.loadUrl(mUrl);
        mX5WebView.setWebClickListener(this);
        // The guide overlay appears only when both hold: the type is not -1 and AppRepertory
        // reports a first read.
        if(mType != -1){
            if (AppRepertory.isFirstRead()) {
                mGuideLayer.setVisibility(View.VISIBLE);
            }
        }
        // The presenter is bound after the views and web view are set up, then told to start
        // loading and given the page name and start URL.
        mWebPresenter.bingView(this);
        mWebPresenter.loading();
        mWebPresenter.setVisiteInfo(mName, mUrl);
    }

    private void initWebView() {
        // Page start turns the refresh spinner on and shows the progress bar; page finish reverses
        // both, which is also what stops the spinner after a pull-to-refresh reload.
        mX5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String loadUrl) {
                return super.shouldOverrideUrlLoading(webView, loadUrl);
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
                // The reported progress value is passed as is; any exception from the update is
                // swallowed so the callback still returns normally.
                try {
                    mProgress.setProgress(i);
                } catch (Exception e) {

                }
            }
        });
        // Pull-to-refresh is enabled only while the page is scrolled to the very top: y = 0
        // enables it, y = 120 disables it, so a downward drag mid-page scrolls the page instead of
        // reloading it.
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
     * The web view is stopped and destroyed before the superclass teardown, while the bound view
     * reference is still set.
     */
    @Override
    protected void onDestroy() {
        mX5WebView.stopLoading();
        mX5WebView.destroy();
        super.onDestroy();
    }

    /**
     * Reloads the start URL, so a refresh after following links returns to the first page.
     */
    @Override
    public void onRefresh() {
        mX5WebView.loadUrl(mUrl);
    }

    /**
     * Callback from X5WebView's click listener; only records an analytics event.
     */
    @Override
    public void webClick() {
        MobclickAgent.onEvent(this, "clickWeb");
    }

    /**
     * Walks back through the web view's history first and closes the activity only when there is
     * no earlier page.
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
        // Sends the stored start URL, not the URL currently shown.
        mWebPresenter.favorSource(mId, mName, mCover, mCoverRefre, mUrl, mType);
    }

    @OnClick(R.id.home)
    public void home() {
        MobclickAgent.onEvent(mContext, "web_home");
        finish();
    }

    /**
     * Two-step guide: the first tap shows the home notice, hides the favor notice and switches the
     * ClipView with setOther(true); the next tap, with the home notice now visible, hides the
     * whole overlay.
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
}
