/*
 * View callbacks, extending BaseView, that receive a stored GroupInfo record, string results of
 * quitting or dismissing a group, and member data.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.GroupMemberBean;
import com.fenlalor.pcn.greendao.GroupInfo;

public interface GroupInfoView extends BaseView {

    void showGroupInfo(GroupInfo groupInfo);

    void showQuitGroupMsg(String data);

    void showDismissGroupMsg(String data);

    void showGroupMember(GroupMemberBean data);
}
