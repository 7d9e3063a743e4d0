/*
 * Dagger scope for bindings shared within one fragment component.
 */
package com.solnonia.duokan.dagger.scope;

import javax.inject.Scope;

@Scope
public @interface FragmentScope {
}
