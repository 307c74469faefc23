/*
 * Group operations keyed by group id: fetch details, fetch members, dismiss the group and quit it.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface GroupInfoPresenter {

    void queryGroupInfo(String groupId);

    void queryGroupMember(String groupId);


    void dissmissGroup(String groupId);

    void quitGroup(String groupId);
}
