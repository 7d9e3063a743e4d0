/*
 * Home screen that hosts four tabbed fragments under a bottom menu and routes ad and download
 * actions. initView builds the helpers, shows the menu and first tab, loads the user database,
 * binds MainPresenter and then acts on any ad extras passed in through toActivity. Menu clicks
 * switch tabs through HomeFragmentManager. EventBus ad-click events either open a web page or
 * start a download, and a finished download is handed to AndroidInstaller, which also receives
 * activity and permission results. Update prompts arrive through the VersionContractor.IView
 * callbacks, of which only showAppUpdateDialog and installApk do anything here.
 */
package com.solnonia.duokan.mvp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnonia.duokan.R;
import com.solnonia.duokan.base.ActivityEx;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.constants.FileManager;
import com.solnonia.duokan.dagger.component.ActivityComponent;
import com.solnonia.duokan.eventbus.AdClickEvent;
import com.solnonia.duokan.eventbus.DownSuccess;
import com.solnonia.duokan.mvp.contractor.home.MainContractor;
import com.solnonia.duokan.mvp.contractor.version.VersionContractor;
import com.solnonia.duokan.mvp.presenter.home.MainPresenter;
import com.solnonia.duokan.mvp.ui.welfare.WelfareActivity;
import com.solnonia.duokan.repertory.db.DBFactory;
import com.solnonia.duokan.repertory.share.AppRepertory;
import com.solnonia.duokan.utils.DownUtils;
import com.solnonia.duokan.utils.HomeFragmentManager;
import com.solnonia.duokan.utils.rxjava.RxJavaUtils;
import com.solnonia.duokan.utils.update.UpdateDialog;
import com.solnonia.duokan.widget.ShareDialog;
import com.solnonia.duokan.widget.VideoNoticeDialog;
import com.solnonia.duokan.widget.menu.MenuContenter;
import com.solnonia.library.utils.AndroidInstaller;
import com.solnonia.library.utils.AppBackUtil;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends ActivityEx implements MainContractor.IView, MenuContenter.MenuItemClickListener,
        DBFactory.UpdateDBListener, VersionContractor.IView {
    //type
    //0 没有下载
    //1 下载
    //2 跳转到web
    private final static String INTENT_TYPE = "intent_type";
    /**
     * Extra read by checkLoadingDown; INTENT_TYPE decides whether this URL is opened as a web page
     * or downloaded.
     */
    private final static String INTENT_URL = "intent_url";
    @BindView(R.id.home_menu)
    MenuContenter mHomeMenu;
    @BindView(R.id.content)
    FrameLayout mContent;
    /**
     * Titles, the icons below and the fragment classes passed to addFragments are matched by
     * index, so all three must keep the same order and length (four each).
     */
    private final String[] mMenuTitle = {"收藏", "影视", "小说", "漫画"};
    private final int[] mMenuResource = {R.drawable.sr_home_favor, R.drawable.sr_home_video, R.drawable.sr_home_book, R.drawable.sr_home_cartoon};
    private HomeFragmentManager mHomeFragmentManager;
    private AppBackUtil mAppBackUtil;
    private AndroidInstaller mAndroidInstaller;
    private DownUtils mDownUtils;
    private ShareDialog mShareDialog;
    /**
     * Filled by activityComponent.inject in inject(); initView calls it at once, so injection has
     * to have run before initView.
     */
    @Inject
    MainPresenter mMainPresenter;

    /**
     * Starts with no extras, so checkLoadingDown reads the default type normal and does nothing.
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * type is checked in checkLoadingDown: web opens url in ADWebActivity, and any other value
     * except normal downloads it.
     */
    public static void toActivity(Context context, String url, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        hiddenToolBar();
        mAppBackUtil = new AppBackUtil(this, getResources().getString(R.string.app_name));
        mAndroidInstaller = new AndroidInstaller();
        mDownUtils = new DownUtils(getApplicationContext());
        mShareDialog = new ShareDialog(mContext);
        mHomeFragmentManager = new HomeFragmentManager(getSupportFragmentManager());
        // The order of classes fixes tab indexes 0 to 3, which showTab and menuClick use.
        mHomeFragmentManager.addFragments(FavorFragment.class, VideoFragment.class, BookFragment.class, CartoonFragment.class);
        mHomeMenu.showMenus(mMenuTitle, mMenuResource);
        mHomeFragmentManager.showTab(R.id.content, 0);
        mHomeMenu.setMenuItemClickListener(this);
        mHomeMenu.setMenuSelected(1);
        // Registers this activity as the UpdateDBListener; its startUpdate and updateFinish
        // callbacks are empty.
        DBFactory.getInstance().loadDb(FileManager.getUserDbPath("1"), this);
        // The view is bound before loading() so the presenter has a view to call back into.
        mMainPresenter.bingView(this);
        mMainPresenter.loading();
        checkLoadingDown();

        // The start count is read before addStartTime records this launch, so the share dialog
        // appears on the launch where the stored count is already 2, after a delay of 1000 through
        // RxJavaUtils.
        if (AppRepertory.getStartTimes() == 2) {
            RxJavaUtils.delayRun(1000, () -> {
                mShareDialog.show();
            });
        }
        AppRepertory.addStartTime();
    }

    private void checkLoadingDown() {
        // A missing extra falls back to normal, which skips both branches.
        int type = getIntent().getIntExtra(INTENT_TYPE, Constants.ADType.normal);
        if (type != Constants.ADType.normal) {
            if (type == Constants.ADType.web) {
                MobclickAgent.onEvent(mContext, "loading_ad_click");
                ADWebActivity.toActivity(mContext, getIntent().getStringExtra(INTENT_URL));
            } else {
                // Both branches log the same loading_ad_click analytics event before acting.
                MobclickAgent.onEvent(mContext, "loading_ad_click");
                mDownUtils.startToDown(getIntent().getStringExtra(INTENT_URL));
            }
        }
    }

    @Override
    public void menuClick(int index) {
        // index comes from the menu and maps to the order given in addFragments.
        mHomeFragmentManager.showTab(R.id.content, index);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so all back handling, including whether the activity closes, is
        // left to AppBackUtil.
        mAppBackUtil.onBackPress();
    }

    @Override
    public void startUpdate() {

    }

    @Override
    public void updateFinish() {

    }

    @Override
    public void showAppUpdateDialog(String title, String message, boolean force, UpdateDialog.UpdateDialogClickListener updateDialogClickListener) {
        UpdateDialog updateDialog = new UpdateDialog(mContext);
        updateDialog.setTitle(title);
        // setForce is applied before show so the dialog is already in its forced state when
        // displayed.
        if (force) {
            updateDialog.setForce();
        }
        updateDialog.showDescribe(message);
        updateDialog.setUpdateDialogClickListener(updateDialogClickListener);
        updateDialog.show();
    }

    @Override
    public void needUpdate(boolean isNeedUpdate) {

    }

    @Override
    public void installApk(String savePath) {
        mAndroidInstaller.intallApk(mContext, savePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on so AndroidInstaller can react to requests made during
        // installation.
        mAndroidInstaller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mAndroidInstaller.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void checkVersion() {

    }

    @Subscribe
    public void onEvent(DownSuccess downSuccess) {
        // Called by greenrobot EventBus when a DownSuccess is posted while this activity is
        // registered; the saved file path goes straight to the installer.
        mAndroidInstaller.intallApk(mContext, downSuccess.savePath);
    }

    @Subscribe
    public void onEvent(AdClickEvent adClickEvent) {
        // The ad_click event is logged for every ad click, before the type is checked.
        MobclickAgent.onEvent(mContext, "ad_click");
        if (adClickEvent.type == Constants.ADType.web) {
            ADWebActivity.toActivity(mContext, adClickEvent.url);
        } else {
            mDownUtils.startToDown(adClickEvent.url);
        }
    }

    @OnClick(R.id.welfare)
    public void welfare() {
        // Once the stored flag is true, later taps open WelfareActivity without the notice dialog.
        if (AppRepertory.getEighten()) {
            WelfareActivity.toActivity(mContext);
        } else {
            VideoNoticeDialog videoNoticeDialog = new VideoNoticeDialog(mContext);
            // Confirming opens the screen, then stores the flag, then closes the dialog.
            videoNoticeDialog.setDialogButtonClick((dialog) -> {
                WelfareActivity.toActivity(mContext);
                AppRepertory.setEighten(true);
                dialog.dismiss();
            });

            // Cancel leaves the flag unset, so the notice shows again on the next tap.
            videoNoticeDialog.setDialogCancelButtonClick((dialog) -> {
                dialog.dismiss();
            });

            videoNoticeDialog.show();
        }
    }
}
