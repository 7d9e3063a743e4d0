/*
 * Empty model class with no fields or methods to hold any data.
 */
package com.solnonia.duokan.mvp.model.web;

public class WelfareWebBean {
}
