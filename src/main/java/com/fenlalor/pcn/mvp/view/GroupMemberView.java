/*
 * Two BaseView callbacks, with group members arriving as one GroupMemberBean and discussion
 * members as a list of UserInfo.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.GroupMemberBean;
import com.fenlalor.pcn.greendao.UserInfo;

import java.util.List;

public interface GroupMemberView extends BaseView {
    void showGroupMember(GroupMemberBean data);
    void showDiscussionMember(List<UserInfo> list);
}
