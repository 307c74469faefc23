/*
 * Declares the address-list actions: inviting a friend and loading pxin or pke friends by page.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface AddressListPresenter {

    /**
     * 邀请好友
     */
    void invitationFriend(String name);

    /**
     * 获取pxin好友
     */
    void getPxinFriend(String pageindex);

    /**
     * 获取pke好友
     */
    void getPKeFriend(String pageindex);
}
