/*
 * Factory for the Gson-backed ApiService: each get calls ApiModule.provideSelfApiService again and
 * throws a NullPointerException if it returns null. Only the DoubleCheck wrapper in the component
 * limits this to one instance.
 */
package com.solnonia.duokan.dagger.module;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideSelfApiServiceFactory implements Factory<ApiService> {
  private final ApiModule module;

  public ApiModule_ProvideSelfApiServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return proxyProvideSelfApiService(module);
  }

  public static ApiModule_ProvideSelfApiServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideSelfApiServiceFactory(module);
  }

  /**
   * Static path to the same checked call, usable without a factory instance.
   */
  public static ApiService proxyProvideSelfApiService(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSelfApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
