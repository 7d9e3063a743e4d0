/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.solnonia.duokan.mvp.model.home;

public class VideoBean {
}
