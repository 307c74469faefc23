/*
 * Immutable event carrying one string, the channel list as JSON, set once at construction.
 */
package com.fenlalor.pcn.event;

/**
 * 用户保存了订阅的新闻频道，content 为频道列表的 JSON。
 */
public class UpdateNewsColumnEvent {

    private String content;

    public UpdateNewsColumnEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
