/*
 * Retrofit service in which every call is a GET to a full URL given at call time through @Url,
 * such as those built by ApiRepertory. The response body is converted into the declared type and
 * delivered as an RxJava Observable.
 */
package com.solnonia.duokan.retrofit.api;

import com.solnonia.duokan.mvp.model.home.BookBean;
import com.solnonia.duokan.mvp.model.home.VersionBean;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;
import com.solnonia.duokan.mvp.model.plug.PlugVersionBean;
import com.solnonia.duokan.mvp.model.search.SearchBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * <p/>
 * 描述：api的服务
 */
public interface ApiService {

    @GET
    Observable<SearchBean> search(@Url String url);

    @GET
    Observable<LoadingAdBean> queryLoadingAd(@Url String url);

    @GET
    Observable<BookBean> queryBooks(@Url String url);

    @GET
    Observable<VersionBean> queryVersion(@Url String url);

    @GET
    Observable<PlugVersionBean> getPlugVersion(@Url String url);

    /**
     * Yields the response body as text rather than as a parsed model, so the caller does its own
     * parsing.
     */
    @GET
    Observable<String> getWebString(@Url String url);

}
