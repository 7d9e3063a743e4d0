/*
 * Model class that declares no fields or methods, so it carries no data.
 */
package com.solnonia.duokan.mvp.model.loading;

public class LoadingBean {
}
