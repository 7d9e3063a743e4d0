/*
 * Carries a version string together with the url that goes with it.
 */
package com.solnonia.duokan.mvp.model.plug;

public class PlugVersionBean {

    public String version;
    public String url;
}
