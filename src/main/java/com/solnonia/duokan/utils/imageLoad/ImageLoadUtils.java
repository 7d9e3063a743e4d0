/*
 * Static wrappers around Glide that load a URL into an ImageView, optionally with a Referer
 * request header or a center crop. Each request is tied to its view through Glide.with(imageView).
 */
package com.solnonia.duokan.utils.imageLoad;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

/**
 * 图片加载（Glide）
 */
public class ImageLoadUtils {

    public static void loadUrl(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * 带 Referer 头加载，防盗链的图片需要
     */
    public static void loadUrl(ImageView imageView, String url, String referer) {
        // GlideUrl 不接受空地址，空地址或没有 referer 时按普通方式加载
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(referer)) {
            loadUrl(imageView, url);
            return;
        }
        // Only this request carries the Referer header; the plain loadUrl sends none.
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Referer", referer)
                .build());
        Glide.with(imageView).load(glideUrl).into(imageView);
    }

    /**
     * Both banner loaders center-crop the image to fill the view and cut off whatever overflows.
     */
    public static void load12Banner(ImageView imageView, String url) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    public static void loadLargeBanner(ImageView imageView, String url) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }
}
