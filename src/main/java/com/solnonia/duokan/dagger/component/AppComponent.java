/*
 * Application-scoped Dagger root built from AppModule and ApiModule. It exposes two ApiService
 * bindings, told apart by @ApiLife qualifiers, and the application Context; dependent components
 * read these through the methods below.
 */
package com.solnonia.duokan.dagger.component;

import android.content.Context;

import com.solnonia.duokan.dagger.module.ApiModule;
import com.solnonia.duokan.dagger.module.AppModule;
import com.solnonia.duokan.dagger.scope.ApiLife;
import com.solnonia.duokan.dagger.scope.AppScope;
import com.solnonia.duokan.dagger.scope.ContextLife;
import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.Component;

/**
 * Application中使用的注解
 */
@AppScope
@Component(modules = {AppModule.class, ApiModule.class})
public interface AppComponent {

    @ApiLife(ApiLife.ApiFrom.SELFT)
    ApiService getSelfApiService();

    // The STRING-qualified service. The concrete components inject it only into the cartoon, video
    // and book presenters, as an extra field.
    @ApiLife(ApiLife.ApiFrom.STRING)
    ApiService getStringApiService();

    @ContextLife(ContextLife.Life.Application)
    Context getApplicationContext();

}
