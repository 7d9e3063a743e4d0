/*
 * Factory that returns AppModule's context on each get and throws a NullPointerException if the
 * module returns null; the application component wraps it so the context is fetched only once.
 */
package com.solnonia.duokan.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvoideContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvoideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvoideContext(module);
  }

  public static AppModule_ProvoideContextFactory create(AppModule module) {
    return new AppModule_ProvoideContextFactory(module);
  }

  public static Context proxyProvoideContext(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provoideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
