package com.solnonia.duokan.eventbus;

/**
 * 更新收藏事件
 */

public class FavorUpdate {
}
