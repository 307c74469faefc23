/*
 * Contract for asking the presenter to load the user's invited-friend data.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface MyInvitedFriendPresenter {

    void getMyInvitedFriend();
}
