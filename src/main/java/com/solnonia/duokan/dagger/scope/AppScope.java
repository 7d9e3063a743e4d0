/*
 * Dagger scope for bindings shared across the application-wide component.
 */
package com.solnonia.duokan.dagger.scope;

import javax.inject.Scope;

@Scope
public @interface AppScope {
}
