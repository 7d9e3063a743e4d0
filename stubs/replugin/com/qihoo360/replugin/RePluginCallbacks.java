// Stand-in for RePlugin (plug-in framework), written from the app's calls.
package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;

/**
 * Host hooks RePlugin asks for decisions.
 */
public class RePluginCallbacks {

    protected final Context mContext;

    public RePluginCallbacks(Context context) {
        mContext = context;
    }

    /**
     * Called when an activity of a plug-in that is not installed is started.
     * Returns true when the host handled it; the default does nothing.
     */
    public boolean onPluginNotExistsForActivity(Context context, String plugin, Intent intent, int process) {
        return false;
    }
}
