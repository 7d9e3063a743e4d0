// Stand-in for RePlugin (plug-in framework), written from the app's calls.
package com.qihoo360.replugin;

/**
 * Settings the host gives RePlugin. The stand-in only keeps them (no signatures are checked and
 * plug-in class loaders always fall back to the host).
 */
public class RePluginConfig {

    private boolean mUseHostClassIfNotFound;
    private boolean mVerifySign = true;
    private RePluginEventCallbacks mEventCallbacks;

    public RePluginConfig setUseHostClassIfNotFound(boolean use) {
        mUseHostClassIfNotFound = use;
        return this;
    }

    public boolean isUseHostClassIfNotFound() {
        return mUseHostClassIfNotFound;
    }

    public RePluginConfig setVerifySign(boolean verifySign) {
        mVerifySign = verifySign;
        return this;
    }

    public boolean getVerifySign() {
        return mVerifySign;
    }

    public RePluginConfig setEventCallbacks(RePluginEventCallbacks callbacks) {
        mEventCallbacks = callbacks;
        return this;
    }

    public RePluginEventCallbacks getEventCallbacks() {
        return mEventCallbacks;
    }
}
