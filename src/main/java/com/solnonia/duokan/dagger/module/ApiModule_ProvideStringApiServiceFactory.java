/*
 * Factory for the string-returning ApiService: every get builds a new service through
 * ApiModule.provideStringApiService and rejects a null result. DaggerAppComponent wraps it so the
 * app sees a single instance.
 */
package com.solnonia.duokan.dagger.module;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideStringApiServiceFactory implements Factory<ApiService> {
  private final ApiModule module;

  public ApiModule_ProvideStringApiServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return proxyProvideStringApiService(module);
  }

  public static ApiModule_ProvideStringApiServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideStringApiServiceFactory(module);
  }

  /**
   * Shared by get and by any caller that has no factory instance.
   */
  public static ApiService proxyProvideStringApiService(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideStringApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
