/*
 * Marker annotation with no members; with no @Retention it is not visible to runtime reflection.
 */
package com.solnonia.duokan.annotation;

public @interface ViewMethod {
}
