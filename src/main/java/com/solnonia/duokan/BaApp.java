/*
 * Application entry point that wires up app-wide services and acts as the host for a plugin
 * framework. onCreate builds the dependency-injection component, creates and initialises the
 * download service, then initialises the preference helper, the X5 web SDK and the analytics SDK.
 * getAppComponent and getDownService hand those two objects to the rest of the app. The
 * RePluginApplication base class calls createConfig and createCallbacks, which install the host
 * callback classes below; these log plugin events and defer to the default behaviour.
 */
package com.solnonia.duokan;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solnonia.duokan.dagger.component.AppComponent;
import com.solnonia.duokan.dagger.component.DaggerAppComponent;
import com.solnonia.duokan.dagger.module.ApiModule;
import com.solnonia.duokan.dagger.module.AppModule;
import com.solnonia.duokan.utils.update.DownService;
import com.solnonia.library.utils.SpStaticUtil;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginApplication;
import com.qihoo360.replugin.RePluginCallbacks;
import com.qihoo360.replugin.RePluginConfig;
import com.qihoo360.replugin.RePluginEventCallbacks;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

public class BaApp extends RePluginApplication {


    private AppComponent mAppComponent;
    private DownService mDownService;

    public static boolean mPlugInit = false;

    @Override
    public void onCreate() {
        // The base class call runs first, so the plugin framework is set up before any of the
        // app's own services start.
        super.onCreate();
        // Built once per process in onCreate; getAppComponent returns this same instance, so it
        // reads as null if asked for before onCreate has run.
        mAppComponent = DaggerAppComponent.builder()
                .apiModule(new ApiModule())
                .appModule(new AppModule(this))
                .build();
        mDownService = DownService.createDownService();
        mDownService.init();
        SpStaticUtil.init(this);
        initQQX5Web();
        initUmeng();
    }

    private void initUmeng(){
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
    }

    private void initQQX5Web(){

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.e("losg_log", "onViewInitFinished" + b);
            }

            @Override
            public void onCoreInitFinished() {
                Log.e("losg_log", "onCoreInitFinished");

            }
        };
        // Resets the SDK before initX5Environment is called; the callback passed in only writes
        // log lines when the view and the core finish initialising.
        QbSdk.reset(this);

        QbSdk.initX5Environment(this, cb);
    }

    public AppComponent getAppComponent(){
        return mAppComponent;
    }

    public DownService getDownService(){
        return mDownService;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached; passing false turns the plugin debugger
        // off.
        RePlugin.enableDebugger(base, false);
    }

    @Override
    protected RePluginConfig createConfig() {
        //自定义RePlugin的配置

        RePluginConfig c = new RePluginConfig();

        //插件中找不到的类时使用宿主的类
        c.setUseHostClassIfNotFound(true);

        //关闭插件签名校验
        c.setVerifySign(false);

        // Event callbacks reach the framework through this configuration object, so the host
        // handler is attached here before the config is returned.
        c.setEventCallbacks(new HostEventCallbacks(this));

        return c;
    }

    @Override
    protected RePluginCallbacks createCallbacks() {
        return new HostCallbacks(this);
    }

    //定制需要用到的Callbacks
    private class HostCallbacks extends RePluginCallbacks {

        private static final String TAG = "losg_log";

        private HostCallbacks(Context context) {
            super(context);
        }

        /**
         * Only adds a log line; the boolean result that the framework acts on for a missing plugin
         * comes from the default implementation.
         */
        @Override
        public boolean onPluginNotExistsForActivity(Context context, String plugin, Intent intent, int process) {
            Log.e(TAG, "onPluginNotExistsForActivity: Start download... p=" + plugin + "; i=" + intent);
            return super.onPluginNotExistsForActivity(context, plugin, intent, process);
        }
    }

    private class HostEventCallbacks extends RePluginEventCallbacks {
        private static final String TAG = "losg_log";

        public HostEventCallbacks(Context context) {
            super(context);
        }

        /**
         * 安装插件失败
         */
        @Override
        public void onInstallPluginFailed(String path, InstallResult code) {
            super.onInstallPluginFailed(path, code);
        }

        /**
         * Logs the plugin, the activity and the success flag, then passes the event on unchanged.
         */
        @Override
        public void onStartActivityCompleted(String plugin, String activity, boolean result) {
            Log.e(TAG, "onStartActivityCompleted:"+plugin +"__" +activity +"__"+result);
            super.onStartActivityCompleted(plugin, activity, result);
        }
    }
}
