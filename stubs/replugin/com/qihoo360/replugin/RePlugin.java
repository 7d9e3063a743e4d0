// Stand-in for RePlugin (plug-in framework), written from the app's calls.
package com.qihoo360.replugin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLClassLoader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Installs plug-in apk files into the host's private "plugins" dir and starts their activities.
 * The package name and version come from the apk itself (PackageManager.getPackageArchiveInfo,
 * which also parses aapt-made apks under Robolectric). Installed plug-ins are kept in memory and
 * in a small SharedPreferences record ("versionCode|versionName|path" per package), so a restart
 * still knows them. Plug-in code is not run: there is one process and no dex loading.
 */
public class RePlugin {

    private static final String TAG = "RePlugin";
    private static final String PREFS = "replugin_installed";

    private static Context sContext;
    private static RePluginConfig sConfig = new RePluginConfig();
    private static RePluginCallbacks sCallbacks;
    private static boolean sDebugger;
    private static Map<String, PluginInfo> sPlugins;
    private static final Map<String, ClassLoader> sLoaders = new HashMap<>();

    /** Called by RePluginApplication once the base context is attached. */
    static synchronized void attach(Context context, RePluginConfig config, RePluginCallbacks callbacks) {
        sContext = context;
        sConfig = config != null ? config : new RePluginConfig();
        sCallbacks = callbacks != null ? callbacks : new RePluginCallbacks(context);
        sPlugins = null;
        sLoaders.clear();
    }

    public static void enableDebugger(Context context, boolean enable) {
        sDebugger = enable;
    }

    public static synchronized PluginInfo install(String path) {
        File src = path == null ? null : new File(path);
        if (sContext == null || src == null || !src.isFile()) {
            return installFailed(path, RePluginEventCallbacks.InstallResult.FILE_NOT_FOUND);
        }
        PackageInfo pi = sContext.getPackageManager().getPackageArchiveInfo(path, 0);
        if (pi == null || pi.packageName == null) {
            return installFailed(path, RePluginEventCallbacks.InstallResult.READ_PKG_INFO_FAIL);
        }
        String versionName = pi.versionName != null ? pi.versionName : "";
        PluginInfo old = plugins().get(pi.packageName);
        if (old != null && new File(old.getPath()).isFile() && !isNewer(pi.versionCode, versionName, old)) {
            // an older or the same version never replaces what is installed
            return old;
        }
        File dest = new File(sContext.getDir("plugins", 0), pi.packageName + "-" + pi.versionCode + "-" + versionName + ".apk");
        try {
            copy(src, dest);
        } catch (Exception e) {
            Log.e(TAG, "install copy failed: " + e);
            dest.delete();
            return installFailed(path, RePluginEventCallbacks.InstallResult.COPY_APK_FAIL);
        }
        if (old != null && !old.getPath().equals(dest.getPath())) {
            new File(old.getPath()).delete();
        }
        PluginInfo info = new PluginInfo(pi.packageName, versionName, pi.versionCode, dest.getPath());
        plugins().put(info.getName(), info);
        sLoaders.remove(info.getName());
        prefs().edit().putString(info.getName(), info.getVersion() + "|" + info.getVersionName() + "|" + info.getPath()).apply();
        return info;
    }

    public static synchronized boolean isPluginInstalled(String name) {
        return installed(name) != null;
    }

    /** Version of the installed plug-in, or null when it is not installed. */
    public static synchronized PackageInfo fetchPackageInfo(String name) {
        PluginInfo info = installed(name);
        if (info == null) {
            return null;
        }
        PackageInfo pi = new PackageInfo();
        pi.packageName = info.getName();
        pi.versionName = info.getVersionName();
        pi.versionCode = info.getVersion();
        return pi;
    }

    public static synchronized boolean preload(String name) {
        return installed(name) != null;
    }

    /**
     * A class loader over the installed file, the host's loader as parent. The apk holds dex, not
     * JVM classes, so plug-in classes (e.g. com.duokan.plug.BaApp) end in ClassNotFoundException,
     * which PlugManager.preLoad catches and logs.
     */
    public static synchronized ClassLoader fetchClassLoader(String name) {
        PluginInfo info = installed(name);
        if (info == null) {
            return null;
        }
        ClassLoader loader = sLoaders.get(name);
        if (loader == null) {
            try {
                loader = new URLClassLoader(new URL[]{new File(info.getPath()).toURI().toURL()}, RePlugin.class.getClassLoader());
            } catch (Exception e) {
                loader = RePlugin.class.getClassLoader();
            }
            sLoaders.put(name, loader);
        }
        return loader;
    }

    /** Plug-ins share the host's context here. */
    public static Context fetchContext(String name) {
        return sContext;
    }

    public static boolean startActivity(Context context, Intent intent, String plugin, String activity) {
        if (!isPluginInstalled(plugin)) {
            if (sCallbacks != null) {
                sCallbacks.onPluginNotExistsForActivity(context, plugin, intent, 0);
            }
            return false;
        }
        intent.setComponent(new ComponentName(plugin, activity));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        boolean result = true;
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "startActivity failed: " + e);
            result = false;
        }
        RePluginEventCallbacks events = sConfig.getEventCallbacks();
        if (events != null) {
            events.onStartActivityCompleted(plugin, activity, result);
        }
        return result;
    }

    private static PluginInfo installed(String name) {
        PluginInfo info = name == null ? null : plugins().get(name);
        return info != null && new File(info.getPath()).isFile() ? info : null;
    }

    private static Map<String, PluginInfo> plugins() {
        if (sPlugins == null) {
            sPlugins = new HashMap<>();
            if (sContext == null) {
                return sPlugins; // not attached yet: nothing is installed
            }
            for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
                String[] parts = String.valueOf(e.getValue()).split("\\|", 3);
                if (parts.length == 3) {
                    try {
                        sPlugins.put(e.getKey(), new PluginInfo(e.getKey(), parts[1], Integer.parseInt(parts[0]), parts[2]));
                    } catch (NumberFormatException ignored) {
                        // a broken record counts as not installed
                    }
                }
            }
        }
        return sPlugins;
    }

    private static SharedPreferences prefs() {
        return sContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static PluginInfo installFailed(String path, RePluginEventCallbacks.InstallResult result) {
        if (sDebugger) {
            Log.e(TAG, "install failed: " + path + " " + result);
        }
        RePluginEventCallbacks events = sConfig.getEventCallbacks();
        if (events != null) {
            events.onInstallPluginFailed(path, result);
        }
        return null;
    }

    /** versionCode first, then the dotted versionName compared part by part (numbers as numbers). */
    private static boolean isNewer(int code, String name, PluginInfo old) {
        if (code != old.getVersion()) {
            return code > old.getVersion();
        }
        String[] a = name.split("\\."), b = old.getVersionName().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0", y = i < b.length ? b[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c > 0;
            }
        }
        return false;
    }

    private static void copy(File src, File dest) throws Exception {
        File tmp = new File(dest.getPath() + ".tmp");
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        if (!tmp.renameTo(dest)) {
            tmp.delete();
            throw new java.io.IOException("rename failed: " + dest);
        }
    }
}
