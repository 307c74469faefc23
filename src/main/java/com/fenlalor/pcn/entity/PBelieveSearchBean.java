/*
 * An immutable local search row, set only by the constructor in the order tag, targetId, photo,
 * name. No field can change after construction.
 */
package com.fenlalor.pcn.entity;

/**
 * 本地搜索结果的一行：tag 区分好友 / 群组 / 公众号，targetId 为会话目标。
 */
public class PBelieveSearchBean {

    private String tag;
    private String targetId;
    private String photo;
    private String name;

    public PBelieveSearchBean(String tag, String targetId, String photo, String name) {
        this.tag = tag;
        this.targetId = targetId;
        this.photo = photo;
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }
}
