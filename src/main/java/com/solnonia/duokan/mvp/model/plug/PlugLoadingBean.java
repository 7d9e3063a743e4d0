/*
 * Model class with an empty body: no fields, no methods, no behaviour.
 */
package com.solnonia.duokan.mvp.model.plug;

public class PlugLoadingBean {
}
