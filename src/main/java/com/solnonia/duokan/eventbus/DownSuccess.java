/*
 * Event carrying the file path where a finished download was saved.
 */
package com.solnonia.duokan.eventbus;

/**
 * 下载成功事件
 */

public class DownSuccess {
    public String savePath;

    public DownSuccess(String savePath) {
        this.savePath = savePath;
    }
}
