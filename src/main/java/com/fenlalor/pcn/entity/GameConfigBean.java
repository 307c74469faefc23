package com.fenlalor.pcn.entity;

/**
 * Both fields are strings; parse them before doing arithmetic, and allow for null.
 */
public class GameConfigBean {
    /**
    count	小程序游戏体验免费次数	Int	否（不填写则无次数限定）
    point	每次体验消耗数字塔积分	Int	否（不填写则不限制）
     */
    private String count;
    private String point;

    public String getCount() {
        return count;
    }

    public String getPoint() {
        return point;
    }
}
