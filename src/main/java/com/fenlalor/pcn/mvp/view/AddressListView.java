/*
 * View callbacks, extending BaseView, that take two friend lists of the same bean type and an
 * invitation notice.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.PKeFriendBean;

import java.util.ArrayList;

public interface AddressListView extends BaseView {

    void pKeFriend(ArrayList<PKeFriendBean> list);

    void pxinFriend(ArrayList<PKeFriendBean> list);

    void invitationSuccess();
}
