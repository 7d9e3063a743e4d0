// Stand-in for RePlugin (plug-in framework), written from the app's calls.
package com.qihoo360.replugin;

import android.app.Application;
import android.content.Context;

/**
 * Application base: builds the config and callbacks once the base context is attached and
 * hands them to RePlugin.
 */
public class RePluginApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        RePlugin.attach(this, createConfig(), createCallbacks());
    }

    protected RePluginConfig createConfig() {
        return new RePluginConfig();
    }

    protected RePluginCallbacks createCallbacks() {
        return new RePluginCallbacks(this);
    }
}
