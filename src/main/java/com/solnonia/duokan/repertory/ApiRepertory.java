/*
 * Builds the request URLs that the app hands to the network layer, each as one string with its
 * query parameters joined in. Free-text arguments go through URLEncoder.encode so spaces and
 * reserved characters survive, while page and type numbers are inserted as they are.
 */
package com.solnonia.duokan.repertory;

import android.text.TextUtils;

import java.net.URLEncoder;

public class ApiRepertory {

    /**
     * Always asks for page 1 with 100 items, so the recommend list arrives in a single response.
     */
    public static String getRecommend(int type) {
        return "http://api.service.example/omscpi/search/custom?type=" + type + "&page=1&count=100";
    }

    /**
     * Page size is fixed at 20 here. key must not be null, because it is encoded without a check
     * and URLEncoder.encode throws on null.
     */
    public static String getSearchUrl(String key, int page, int type) {
        return "http://api.service.example/omscpi/search/all?kw=" + URLEncoder.encode(key) + "&page=" + page + "&count=20&type=" + type;
    }

    public static String getWelfareUrl(String key, int page) {
        // An empty or null key drops the kw parameter entirely, instead of sending an empty
        // keyword.
        return TextUtils.isEmpty(key) ? "http://api.service.example/omscpi/search/welfare?&page=" + page + "&count=20&type=2" : "http://api.service.example/omscpi/search/welfare?&page=" + page + "&count=20&type=2&kw=" + URLEncoder.encode(key);
    }

    public static String getWelfareTaskUrl(int page) {
        return "http://api.service.example/omscpi/search/task?&page=" + page + "&count=20";
    }

    public static String getTongJiUrl(String outTitle, String outLink) {
        return "http://api.service.example/omscpi/pushdata/stats?outTitle=" + URLEncoder.encode(outTitle) + "&outLink=" + URLEncoder.encode(outLink);
    }

    public static String getLoadingAdUrl(){
        return "http://static.ads.example/dk/dk-gg.json";
    }

    public static String getBookUrl(int currentPage) {
        return "http://books.service.example/obook/cpi/YOUR_APP_ID/BookList?sort=1&page=" + currentPage + "&count=18";
    }

    public static String getVersionUrl(String currentVersion){
        return "http://api.service.example/omscpi/VersionLatest?accesskey=YOUR_ACCESS_KEY&ver="+currentVersion;
    }

    public static String getPlugVersion(){
        return "http://203.0.113.10:8080/docs/plug.json";
    }

}
