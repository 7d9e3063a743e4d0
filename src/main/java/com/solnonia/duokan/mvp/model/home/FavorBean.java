package com.solnonia.duokan.mvp.model.home;

/**
 * 收藏bean
 */
public class FavorBean {
}
