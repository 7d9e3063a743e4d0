/*
 * Event carrying the id and integer type of a favorite being cancelled.
 */
package com.solnonia.duokan.eventbus;

/**
 * 取消收藏事件
 */

public class CancelFavorEvent {
    public String id;
    public int type;

    public CancelFavorEvent(String id, int type) {
        this.id = id;
        this.type = type;
    }

}
