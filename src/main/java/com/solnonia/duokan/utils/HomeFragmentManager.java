/*
 * Switches one container between tab fragments registered by class. showTab finds each tab's
 * fragment by a tag built from its list index, adds the selected one on first use or shows it
 * otherwise, and hides every other existing one, all in a single transaction.
 */
package com.solnonia.duokan.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 tab 管理：每个 tab 一个 Fragment，只创建一次，切换时显示当前、隐藏其余
 */
public class HomeFragmentManager {

    private static final String TAG_PREFIX = "home_tab_";

    private final FragmentManager mFragmentManager;
    /**
     * The list index is the tab index and is part of each tag. Classes must therefore be added in
     * the same order every time the screen is rebuilt, or restored fragments will not match their
     * tabs.
     */
    private final List<Class<? extends Fragment>> mFragmentClasses = new ArrayList<>();

    public HomeFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    @SafeVarargs
    public final void addFragments(Class<? extends Fragment>... classes) {
        for (Class<? extends Fragment> clazz : classes) {
            mFragmentClasses.add(clazz);
        }
    }

    public void showTab(int containerId, int index) {
        // An out-of-range index or a destroyed FragmentManager is ignored silently.
        if (index < 0 || index >= mFragmentClasses.size() || mFragmentManager.isDestroyed())
            return;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragmentClasses.size(); i++) {
            // 按 tag 找，界面重建后也能复用已恢复的 Fragment
            Fragment fragment = mFragmentManager.findFragmentByTag(TAG_PREFIX + i);
            if (i == index) {
                if (fragment == null) {
                    fragment = newFragment(mFragmentClasses.get(i));
                    transaction.add(containerId, fragment, TAG_PREFIX + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // 状态已保存时同步提交没有意义，改为异步；否则立即执行，切换后即可拿到 Fragment
        if (mFragmentManager.isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commitNowAllowingStateLoss();
        }
    }

    private Fragment newFragment(Class<? extends Fragment> clazz) {
        try {
            // Needs a public no-argument constructor; otherwise the reflection error is rethrown
            // as IllegalStateException.
            return clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }
}
