package com.solnonia.library.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * 再按一次退出
 */
public class AppBackUtil {

    private static final long EXIT_INTERVAL = 2000;

    private Activity mActivity;
    private String mAppName;
    private long mLastPressTime = -1;

    public AppBackUtil(Activity activity, String appName) {
        mActivity = activity;
        mAppName = appName;
    }

    public void onBackPress() {
        long now = SystemClock.elapsedRealtime();
        if (mLastPressTime >= 0 && now - mLastPressTime <= EXIT_INTERVAL) {
            mActivity.finish();
        } else {
            mLastPressTime = now;
            Toast.makeText(mActivity, "再按一次退出" + mAppName, Toast.LENGTH_SHORT).show();
        }
    }
}
