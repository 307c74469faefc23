/*
 * View callbacks, extending BaseView, for gem counts, top ads, user purses and invitation data.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.adunion.AdBean;
import com.fenlalor.pcn.entity.InvitationUserBean;
import com.fenlalor.pcn.entity.UserPurseBean;
import com.fenlalor.pcn.entity.UserStoneBean;

import java.util.List;

public interface PCustomerView extends BaseView {

    void showGemNum(List<UserStoneBean> userStoneBeans);

    void showTopAdList(List<AdBean.CustomsBean> list);

    void showUserPurse(List<UserPurseBean> usPurBean);

    void showInviteUser(InvitationUserBean data);

    /**
     * A single onFailure carries both a message and an int type, so one failure path is shared by
     * the calls above.
     */
    void onFailure(String msg, int type);
}
