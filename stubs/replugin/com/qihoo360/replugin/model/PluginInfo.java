// Stand-in for RePlugin (plug-in framework), written from the app's calls.
package com.qihoo360.replugin.model;

/**
 * An installed plug-in: package name, version and the path of its installed file.
 */
public class PluginInfo {

    private final String mName;
    private final String mVersionName;
    private final int mVersion;
    private final String mPath;

    public PluginInfo(String name, String versionName, int version, String path) {
        mName = name;
        mVersionName = versionName;
        mVersion = version;
        mPath = path;
    }

    public String getName() {
        return mName;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public int getVersion() {
        return mVersion;
    }

    public String getPath() {
        return mPath;
    }

    @Override
    public String toString() {
        return "PluginInfo{" + mName + " " + mVersionName + " (" + mVersion + ") " + mPath + "}";
    }
}
