package com.solnonia.duokan.dagger.component;

import com.solnonia.duokan.dagger.module.ServiceModule;
import com.solnonia.duokan.dagger.scope.ServiceScope;

import dagger.Component;

/**
 * Service中使用的注解
 */
@ServiceScope
@Component(dependencies = AppComponent.class, modules = ServiceModule.class)
public interface ServiceComponent {

}
