package com.solnonia.duokan.mvp.model.home;

/**
 * 主页用的
 */

public class MainBean {
}
