/*
 * Dagger module that supplies the Activity passed to its constructor as a Context, qualified as
 * Activity life so it stays apart from the application Context binding.
 */
package com.solnonia.duokan.dagger.module;

import android.app.Activity;
import android.content.Context;

import com.solnonia.duokan.dagger.scope.ActivityScope;
import com.solnonia.duokan.dagger.scope.ContextLife;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private Context mContext;

    public ActivityModule(Activity activity) {
        this.mContext = activity;
    }

    @ActivityScope
    @Provides
    @ContextLife(ContextLife.Life.Activity)
    public Context provideActivity() {
        return mContext;
    }
}
