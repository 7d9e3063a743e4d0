/*
 * Keeps small app-wide settings in preferences through SpStaticUtil: the cached loading ad as
 * JSON, a first-read flag, the eighten flag and a launch counter.
 */
package com.solnonia.duokan.repertory.share;

import android.text.TextUtils;

import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;
import com.solnonia.library.utils.JsonUtils;
import com.solnonia.library.utils.SpStaticUtil;

/**
 * <p/>
 * 描述：app信息
 */
public class AppRepertory {

    public static void saveLoadingAd(LoadingAdBean loadingAdBean) {
        SpStaticUtil.putString("loading_ad", JsonUtils.toJson(loadingAdBean));
    }

    public static LoadingAdBean getLoadingAd(){
        String loadingAd = SpStaticUtil.getString("loading_ad");
        // A missing or empty stored string gives null without trying to parse JSON.
        return TextUtils.isEmpty(loadingAd)?null:JsonUtils.fromJson(loadingAd, LoadingAdBean.class);
    }

    /**
     * Reading the flag also consumes it. The first call returns true and writes false, so later
     * calls return false unless the key is reset.
     */
    public static  boolean isFirstRead(){
        boolean isFirst = SpStaticUtil.getBoolean("isFirstRead", true);
        SpStaticUtil.putBoolean("isFirstRead", false);
        return isFirst;
    }

    public static void setEighten(boolean isEighten) {
        SpStaticUtil.putBoolean("eighten", isEighten);
    }

    public static boolean getEighten() {
        return SpStaticUtil.getBoolean("eighten", false);
    }

    public static int getStartTimes() {
        // The count defaults to 1 when it was never written, so the first addStartTime stores 2.
        return SpStaticUtil.getInt("start_time", 1);
    }

    public static void addStartTime() {
        int startTimes = getStartTimes() + 1;
        SpStaticUtil.putInt("start_time", startTimes);
    }
}
