/*
 * Dagger module that exposes a fragment and the Activity it belongs to, both as fragment-scoped
 * bindings.
 */
package com.solnonia.duokan.dagger.module;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solnonia.duokan.dagger.scope.ContextLife;
import com.solnonia.duokan.dagger.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Provides
    @FragmentScope
    public Fragment provideFragment() {
        return mFragment;
    }

    @Provides
    @ContextLife(ContextLife.Life.Activity)
    @FragmentScope
    public Context provideActivityContext() {
        // Fragment.getActivity returns null while the fragment is detached, so this binding should
        // only be resolved after attachment.
        return mFragment.getActivity();
    }
}
