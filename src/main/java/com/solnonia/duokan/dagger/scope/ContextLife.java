/*
 * Qualifier telling Application and Activity Context bindings apart; Application is the default.
 */
package com.solnonia.duokan.dagger.scope;

import javax.inject.Qualifier;

@Qualifier
public @interface ContextLife {
    Life value() default Life.Application;

    public static enum Life {
        Application,
        Activity;
    }
}
