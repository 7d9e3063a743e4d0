/*
 * Sends a content item to a detail screen, installs RePlugin plugin archives and preloads the
 * plugin package. toPlug reads the shared BaApp.mPlugInit flag and the plugin's install state to
 * pick one target: a plugin activity, a web page or a loading screen. preLoad runs on a background
 * thread, initialises the plugin's own BaApp by reflection, and clears mPlugInit when it finishes.
 * installPlug also runs on a background thread and reports the result to a listener on the main
 * thread.
 */
package com.solnonia.duokan.utils.plug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.solnonia.duokan.BaApp;
import com.solnonia.duokan.R;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.mvp.ui.plug.PlugLoadingActivity;
import com.solnonia.duokan.mvp.ui.web.WebActivity;
import com.solnonia.duokan.utils.rxjava.RxJavaUtils;
import com.solnonia.library.base.BaseView;
import com.solnonia.library.utils.LogUtils;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;

import java.lang.reflect.Method;

public class PlugManager {
    //Activity跳转
    private static final String INTENT_URL = "intent_url";
    private static final String INTENT_NAME = "intent_name";
    private static final String INTENT_COVER = "intent_cover";
    private static final String INTENT_COVERREFRE = "intent_coverrefre";
    private static final String INTENT_ID = "intent_id";
    private static final String INTENT_TYPE = "intent_type";


    /**
     * The three-way choice depends on mPlugInit and the installed check. For example, with
     * mPlugInit false and the plugin installed, a BOOK item opens BookDetailActivity inside the
     * plugin. With mPlugInit true, every type goes to PlugLoadingActivity, and the installed check
     * is skipped. When the plugin is not installed, plugIsInstalled is called a second time before
     * falling back to WebActivity.
     */
    public static void toPlug(Context context, String url, String id, int type, String name, String cover, String coverRefre) {
        //没有正在加载
        if (!BaApp.mPlugInit && plugIsInstalled(Constants.PLUG_PACKAGE_NAME)) {
            switch (type) {
                // Each plugin branch casts context to Activity to set the slide-in animation.
                // These branches therefore need an Activity context, or they throw
                // ClassCastException.
                case Constants.SourceType.CARTOON:
                    toPlugCartoon(context, url, id, type, name, cover, coverRefre);
                    ((Activity) context).overridePendingTransition(R.anim.anim_in_from_right, R.anim.anim_stay);
                    break;
                case Constants.SourceType.BOOK:
                    toPlugBook(context, url, id, type, name, cover, coverRefre);
                    ((Activity) context).overridePendingTransition(R.anim.anim_in_from_right, R.anim.anim_stay);
                    break;
                case Constants.SourceType.VIDEO:
                    toPlugVideo(context, url, id, type, name, cover, coverRefre);
                    ((Activity) context).overridePendingTransition(R.anim.anim_in_from_right, R.anim.anim_stay);
                    break;
                // Any type other than cartoon, book or video goes to the web page, even when the
                // plugin is ready.
                default:
                    WebActivity.toActivity(context, url, id, type, name, cover, coverRefre);
                    break;
            }
        } else if (!BaApp.mPlugInit && !plugIsInstalled(Constants.PLUG_PACKAGE_NAME)) {
            // no plugin installed: fall back to the web page
            WebActivity.toActivity(context, url, id, type, name, cover, coverRefre);
        } else {
            // plugin is still initialising
            PlugLoadingActivity.toActivity(context, url, id, type, name, cover, coverRefre);
        }
    }

    /**
     * Puts the six item fields into the intent under the INTENT_* keys. It then asks RePlugin to
     * start the named activity class inside the plugin package.
     */
    private static void toPlugVideo(Context context, String url, String id, int type, String name, String cover, String coverRefre) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_NAME, name);
        intent.putExtra(INTENT_COVER, cover);
        intent.putExtra(INTENT_COVERREFRE, coverRefre);
        intent.putExtra(INTENT_ID, id);
        intent.putExtra(INTENT_TYPE, type);
        RePlugin.startActivity(context, intent, Constants.PLUG_PACKAGE_NAME, "com.duokan.plug.mvp.ui.video.VideoDetailActivity");
    }

    /**
     * Same extras as toPlugVideo; only the target activity class is different.
     */
    private static void toPlugCartoon(Context context, String url, String id, int type, String name, String cover, String coverRefre) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_NAME, name);
        intent.putExtra(INTENT_COVER, cover);
        intent.putExtra(INTENT_COVERREFRE, coverRefre);
        intent.putExtra(INTENT_ID, id);
        intent.putExtra(INTENT_TYPE, type);
        RePlugin.startActivity(context, intent, Constants.PLUG_PACKAGE_NAME, "com.duokan.plug.mvp.ui.cartoon.CartoonDetailActivity");
    }

    /**
     * Same extras as toPlugVideo, aimed at the plugin's book detail activity.
     */
    private static void toPlugBook(Context context, String url, String id, int type, String name, String cover, String coverRefre) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_NAME, name);
        intent.putExtra(INTENT_COVER, cover);
        intent.putExtra(INTENT_COVERREFRE, coverRefre);
        intent.putExtra(INTENT_ID, id);
        intent.putExtra(INTENT_TYPE, type);
        RePlugin.startActivity(context, intent, Constants.PLUG_PACKAGE_NAME, "com.duokan.plug.mvp.ui.book.BookDetailActivity");
    }

    /**
     * Logs before and after the RePlugin query and returns its result unchanged.
     */
    public static boolean plugIsInstalled(String packName) {
        Log.e("losg_log", "plugIsInstalled");
        boolean plugInstalled = RePlugin.isPluginInstalled(packName);
        Log.e("losg_log", "plugIsInstalled__finish" + plugInstalled);
        return plugInstalled;
    }

    /**
     * Returns an empty string when RePlugin has no package info, so callers never get null.
     */
    public static String getPlugVersionName(String packName) {
        PackageInfo packageInfo = RePlugin.fetchPackageInfo(packName);
        return packageInfo != null ? packageInfo.versionName : "";
    }

    /**
     * Work runs on a background thread and returns at once. baseView is used only to show the
     * restart toast, and only when isUpdate is true.
     */
    public static void preLoad(BaseView baseView, boolean isUpdate, String packName) {
        RxJavaUtils.backgroundDeal(new RxJavaUtils.BackgroundDealListener() {
            @Override
            public void run() {
                boolean isPreLoad = RePlugin.preload(packName);
                // When preload returns false, the reflective init is skipped, but the flag is
                // still cleared below.
                if (isPreLoad) {
                    //只能通过反射直接调用了
                    ClassLoader classLoader = RePlugin.fetchClassLoader(Constants.PLUG_PACKAGE_NAME);
                    try {
                        Class<?> mBAAppClass = classLoader.loadClass("com.duokan.plug.BaApp");
                        Method getApplicationInstance = mBAAppClass.getDeclaredMethod("getApplicationInstance");
                        Object baApp = getApplicationInstance.invoke(null);

                        // init receives the plugin's Context from RePlugin, not the host's
                        // context.
                        Method init = mBAAppClass.getDeclaredMethod("init", Context.class);
                        init.invoke(baApp, RePlugin.fetchContext(Constants.PLUG_PACKAGE_NAME));
                        Log.e("losg_log", "插件 BaApp 初始化成功");
                        // The toast is posted to the main thread because this code is on a
                        // background thread.
                        RxJavaUtils.runOnMain(new RxJavaUtils.RunOnMainListener() {
                            @Override
                            public void run() {
                                if (isUpdate) {
                                    baseView.toastMessage("组件已更新,为了更新的体验,请重启App ~~");
                                }
                            }
                        });

                    } catch (Exception e) {
                        // Any reflection or init failure is logged and swallowed, so execution
                        // still reaches the flag reset.
                        e.printStackTrace();
                        Log.e("losg_log", "插件 BaApp 初始化失败" + e);
                    }
                }
                // Cleared on every path, including a failed preload or init. After this, toPlug
                // stops routing to PlugLoadingActivity.
                BaApp.mPlugInit = false;
                LogUtils.log("预加载:" + isPreLoad);
            }
        });
    }

    /**
     * RePlugin.install runs on a background thread. A non-null PluginInfo counts as success.
     */
    public static void installPlug(String savePath, PlugInstallListener plugInstallListener) {
        RxJavaUtils.backgroundDeal(new RxJavaUtils.BackgroundDealListener() {
            @Override
            public void run() {
                PluginInfo pluginInfo = RePlugin.install(savePath);

                // The result is handed to the main thread, so listener callbacks can update the UI
                // directly.
                RxJavaUtils.runOnMain(() -> {
                    if (pluginInfo != null) {
                        plugInstallListener.success();
                    } else {
                        plugInstallListener.failure();
                    }
                });
            }
        });
    }


    /**
     * installPlug calls exactly one of these methods, on the main thread.
     */
    public interface PlugInstallListener {
        void success();

        void failure();
    }
}
