/*
 * Dagger scope for bindings shared within a single activity component.
 */
package com.solnonia.duokan.dagger.scope;

import javax.inject.Scope;

@Scope
public @interface ActivityScope {
}
