/*
 * Event object carrying a clicked ad's url and an integer type.
 */
package com.solnonia.duokan.eventbus;

public class AdClickEvent {
    public String url;
    public int type;

    public AdClickEvent(String url, int type) {
        this.url = url;
        this.type = type;
    }
}
