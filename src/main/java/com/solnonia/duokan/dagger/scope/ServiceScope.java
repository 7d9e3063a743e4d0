/*
 * Dagger scope for bindings shared within one service component.
 */
package com.solnonia.duokan.dagger.scope;

import javax.inject.Scope;

@Scope
public @interface ServiceScope {
}
