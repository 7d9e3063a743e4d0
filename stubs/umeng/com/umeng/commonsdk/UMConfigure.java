package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK's configuration entry (the served jars fail JVM bytecode
 * verification, so they cannot run under Robolectric). Holds only what BaApp calls; it keeps the
 * settings and sends nothing.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean sLogEnabled;

    public static void init(Context context, int deviceType, String pushSecret) {
        if (sLogEnabled) {
            Log.i("UMConfigure", "init device type " + deviceType);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }
}
