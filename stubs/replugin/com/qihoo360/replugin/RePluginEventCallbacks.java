// Stand-in for RePlugin (plug-in framework), written from the app's calls.
package com.qihoo360.replugin;

import android.content.Context;

/**
 * Events RePlugin reports to the host. The defaults do nothing.
 */
public class RePluginEventCallbacks {

    public enum InstallResult {
        SUCCEED,
        FILE_NOT_FOUND,
        READ_PKG_INFO_FAIL,
        COPY_APK_FAIL
    }

    protected final Context mContext;

    public RePluginEventCallbacks(Context context) {
        mContext = context;
    }

    public void onInstallPluginFailed(String path, InstallResult code) {
    }

    public void onStartActivityCompleted(String plugin, String activity, boolean result) {
    }
}
