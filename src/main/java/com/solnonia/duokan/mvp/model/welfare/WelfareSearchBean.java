/*
 * Empty model class; its body has no fields and no methods.
 */
package com.solnonia.duokan.mvp.model.welfare;

public class WelfareSearchBean {
}
