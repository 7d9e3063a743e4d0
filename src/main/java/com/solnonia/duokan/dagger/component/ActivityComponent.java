/*
 * Dagger component for activity injection. It depends on AppComponent for application bindings and
 * uses ActivityModule for the activity Context. Each inject overload fills one activity's
 * presenter field, and DaggerActivityComponent implements them. Adding an activity therefore needs
 * a new overload here and a matching method there.
 */
package com.solnonia.duokan.dagger.component;

import android.content.Context;

import com.solnonia.duokan.dagger.module.ActivityModule;
import com.solnonia.duokan.dagger.scope.ActivityScope;
import com.solnonia.duokan.dagger.scope.ContextLife;
import com.solnonia.duokan.mvp.ui.home.MainActivity;
import com.solnonia.duokan.mvp.ui.loading.LoadingActivity;
import com.solnonia.duokan.mvp.ui.plug.PlugLoadingActivity;
import com.solnonia.duokan.mvp.ui.search.SearchActivity;
import com.solnonia.duokan.mvp.ui.web.WebActivity;
import com.solnonia.duokan.mvp.ui.web.WelfareWebActivity;
import com.solnonia.duokan.mvp.ui.welfare.WelfareActivity;
import com.solnonia.duokan.mvp.ui.welfare.WelfareSearchActivity;
import com.solnonia.duokan.mvp.ui.welfare.WelfareTaskActivity;

import dagger.Component;

/**
 * Activity中使用的注解
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    @ContextLife(ContextLife.Life.Activity)
    Context getActivityContext();

    /**
     * Overloads are chosen by the argument's static type. An instance typed only as a plain
     * Activity matches none of them and will not compile.
     */
    void inject(MainActivity mMainActivity);

    void inject(SearchActivity mSearchActivity);

    void inject(LoadingActivity mLoadingActivity);

    void inject(WebActivity mWebActivity);

    void inject(WelfareWebActivity mWelfareWebActivity);

    void inject(WelfareActivity mWelfareActivity);

    void inject(WelfareTaskActivity mWelfareTaskActivity);

    void inject(WelfareSearchActivity welfareSearchActivity);

    void inject(PlugLoadingActivity mPlugLoadingActivity);
}
