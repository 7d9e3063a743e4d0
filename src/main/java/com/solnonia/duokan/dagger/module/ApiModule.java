/*
 * Provides two application-scoped ApiService instances told apart by the ApiLife qualifier; one
 * helper builds both, and they differ only in the response converter.
 */
package com.solnonia.duokan.dagger.module;

import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.dagger.scope.ApiLife;
import com.solnonia.duokan.dagger.scope.AppScope;
import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 两个ApiService：SELFT用Gson解析，STRING直接返回字符串
 */
@Module
public class ApiModule {

    @Provides
    @AppScope
    @ApiLife(ApiLife.ApiFrom.SELFT)
    public ApiService provideSelfApiService() {
        return createApiService(GsonConverterFactory.create());
    }

    @Provides
    @AppScope
    @ApiLife(ApiLife.ApiFrom.STRING)
    public ApiService provideStringApiService() {
        return createApiService(ScalarsConverterFactory.create());
    }

    /**
     * Each service gets its own Retrofit and a new OkHttpClient, both pointing at
     * Constants.Request.HOST; the RxJava2 adapter lets ApiService methods return Rx types such as
     * Observable.
     */
    private ApiService createApiService(Converter.Factory converterFactory) {
        return new Retrofit.Builder()
                .baseUrl(Constants.Request.HOST)
                .client(new OkHttpClient())
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
