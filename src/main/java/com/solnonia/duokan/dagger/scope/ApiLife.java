/*
 * Qualifier separating bindings by API source, with SELFT as the default value.
 */
package com.solnonia.duokan.dagger.scope;

import javax.inject.Qualifier;

@Qualifier
public @interface ApiLife {
    ApiFrom value() default ApiFrom.SELFT;

    public static enum ApiFrom {
        SELFT,
        STRING
    }
}
