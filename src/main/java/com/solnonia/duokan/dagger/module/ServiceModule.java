package com.solnonia.duokan.dagger.module;

import dagger.Module;

/**
 * ServiceComponent的module，目前没有提供任何对象
 */
@Module
public class ServiceModule {
}
