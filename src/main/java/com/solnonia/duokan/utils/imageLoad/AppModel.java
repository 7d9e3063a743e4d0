/*
 * Glide app module that makes Glide fetch GlideUrl image streams through an OkHttp client, built
 * once when Glide registers its components.
 */
package com.solnonia.duokan.utils.imageLoad;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class AppModel extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient();
        // replace drops Glide's existing GlideUrl-to-InputStream loaders, so this OkHttp-backed
        // factory handles every such load.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
