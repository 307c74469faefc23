/*
 * Two BaseView callbacks, where success passes the updated GroupInfo with a string and failure
 * passes a message.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.greendao.GroupInfo;

public interface UpdateGroupView extends BaseView {

    void showUpdateGroupSucMsg(GroupInfo groupInfo, String data);

    void showUpdateGroupFailMsg(String msg);
}
