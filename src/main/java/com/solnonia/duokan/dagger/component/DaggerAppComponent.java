/*
 * Application-level component that wraps each module factory in DoubleCheck. Each binding is
 * therefore built lazily on its first request and the same object is returned after that. The two
 * ApiService bindings come from ApiModule and differ only by qualifier, and the Context comes from
 * AppModule. The Builder checks which modules are present before the component is constructed.
 */
package com.solnonia.duokan.dagger.component;

import android.content.Context;

import com.solnonia.duokan.dagger.module.ApiModule;
import com.solnonia.duokan.dagger.module.ApiModule_ProvideSelfApiServiceFactory;
import com.solnonia.duokan.dagger.module.ApiModule_ProvideStringApiServiceFactory;
import com.solnonia.duokan.dagger.module.AppModule;
import com.solnonia.duokan.dagger.module.AppModule_ProvoideContextFactory;
import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All three bindings are @AppScope, so each is created once and shared for the application's
 * lifetime.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Both this provider and the next one yield ApiService; which getter is called, not the type,
   * decides the response converter.
   */
  private Provider<ApiService> provideSelfApiServiceProvider;

  private Provider<ApiService> provideStringApiServiceProvider;

  private Provider<Context> provoideContextProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The factories keep the module instances from the builder, so build must have filled both
   * modules before this runs; DoubleCheck makes the first get create the object and later gets
   * return it.
   */
  private void initialize(final Builder builder) {
    this.provideSelfApiServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideSelfApiServiceFactory.create(builder.apiModule));
    this.provideStringApiServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideStringApiServiceFactory.create(builder.apiModule));
    this.provoideContextProvider =
        DoubleCheck.provider(AppModule_ProvoideContextFactory.create(builder.appModule));
  }

  @Override
  public ApiService getSelfApiService() {
    // Every call after the first returns the same instance.
    return provideSelfApiServiceProvider.get();
  }

  @Override
  public ApiService getStringApiService() {
    return provideStringApiServiceProvider.get();
  }

  @Override
  public Context getApplicationContext() {
    return provoideContextProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private Builder() {}

    /**
     * appModule has no default and must be set; apiModule is created when it is left out.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A default ApiModule is enough because its provide methods use no constructor state.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module fails here, in the setter, rather than later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
