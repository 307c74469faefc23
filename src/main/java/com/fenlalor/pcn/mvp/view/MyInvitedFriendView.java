/*
 * A single BaseView callback that receives invitation user data to show.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.InvitationUserBean;

public interface MyInvitedFriendView extends BaseView {
    void showInviteUser(InvitationUserBean data);
}
