/*
 * Holds one page of users from a user search or a group member query; getItem() is null when the
 * list is absent.
 */
package com.fenlalor.pcn.entity;

import com.fenlalor.pcn.greendao.UserInfo;

import java.util.List;

/**
 * 用户搜索 / 群成员查询结果，item 为当前页的用户。
 */
public class GroupMemberBean {

    private List<UserInfo> item;

    public List<UserInfo> getItem() {
        return item;
    }
}
