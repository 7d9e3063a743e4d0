/*
 * Dagger module that supplies the Context given to its constructor under the Application life
 * qualifier, with app scope so one component reuses a single binding.
 */
package com.solnonia.duokan.dagger.module;

import android.content.Context;

import com.solnonia.duokan.dagger.scope.AppScope;
import com.solnonia.duokan.dagger.scope.ContextLife;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private Context mContext;

    public AppModule(Context mContext) {
        this.mContext = mContext;
    }

    @Provides
    @AppScope
    @ContextLife(ContextLife.Life.Application)
    public Context provoideContext() {
        return mContext;
    }
}
