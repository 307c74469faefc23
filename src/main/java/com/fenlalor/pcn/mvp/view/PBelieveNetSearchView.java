/*
 * View callbacks, extending BaseView, that each receive one list of search results: public
 * services, users, groups or broadcasts, the last three as types from the greendao package.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.PublicServiceBean;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.greendao.UserInfo;

import java.util.List;

public interface PBelieveNetSearchView extends BaseView {

    /**
     * The method name is spelled showPulicServiceList, so implementers must match it exactly.
     */
    void showPulicServiceList(List<PublicServiceBean> datas);

    void showSearchUserInfoList(List<UserInfo> userInfoList);

    void showSearchGroupInfoList(List<GroupInfo> groupInfoList);

    void showSearchBroadcastInfoList(List<BroadcastInfo> broadcastInfos);
}
