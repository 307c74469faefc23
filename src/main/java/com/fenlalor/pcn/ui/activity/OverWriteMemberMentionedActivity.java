/*
 * Lets the user pick one conversation member to mention. initData reads targetId and
 * conversationType from the intent. A group loads its members through GroupMemberModel; any other
 * type is loaded as a discussion through RongIM. showMembers keeps everyone except the current
 * user and fills mMembers and the name adapter together, so a tapped position maps straight to a
 * UserInfo. The tap hands that UserInfo to RongMentionManager.mentionMember and closes the screen.
 */
package com.fenlalor.pcn.ui.activity;

import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.GroupMemberBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.GroupMemberModel;
import com.fenlalor.pcn.utils.PBelieveHelper;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.UserInfo;

/**
 * 群聊/讨论组中输入 @ 后选择要提醒的成员，选中后交给融云输入框插入 @昵称。
 */
public class OverWriteMemberMentionedActivity extends BaseActivity {

    /**
     * Runs parallel to the adapter's names: index i in both is the same member.
     */
    private final List<UserInfo> mMembers = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_member_mentioned;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        QMUITopBar topBar = findViewById(R.id.topbar);
        topBar.setTitle(getString(R.string.str_select_mention_member));
        topBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.listview);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The list position indexes mMembers directly, which relies on the parallel order kept
            // by showMembers.
            RongMentionManager.getInstance().mentionMember(mMembers.get(position));
            finish();
        });
    }

    @Override
    protected void initData() {
        String targetId = getIntent().getStringExtra("targetId");
        int type = getIntent().getIntExtra("conversationType", 0);
        // Any type other than GROUP takes the discussion path.
        if (type == Conversation.ConversationType.GROUP.getValue()) {
            new GroupMemberModel().getGroupMember(this, targetId, true, new CommonCallback() {
                @Override
                public void onSuccess(Object o, String message, int tag) {
                    List<UserInfo> members = new ArrayList<>();
                    for (com.fenlalor.pcn.greendao.UserInfo user : ((GroupMemberBean) o).getItem()) {
                        // Turns the app's own user record into a RongIM UserInfo: nodeid becomes
                        // the id, PBelieveHelper.getName gives the name, and appphoto gives the
                        // portrait. The "" prefix means Uri.parse gets the text "null" rather than
                        // null when there is no photo.
                        members.add(new UserInfo(user.getNodeid(), PBelieveHelper.getName(user), Uri.parse("" + user.getAppphoto())));
                    }
                    showMembers(members);
                }

                @Override
                public void onFailure(String errorMsg, int tag) {
                    // On failure a toast shows the message, and the list keeps whatever it held
                    // before, which is empty on first load.
                    ToastUtils.showShort(errorMsg);
                }
            });
        } else {
            RongIM.getInstance().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
                @Override
                public void onSuccess(Discussion discussion) {
                    List<UserInfo> members = new ArrayList<>();
                    for (String userId : discussion.getMemberIdList()) {
                        // Uses RongIM's user info. A member it cannot provide is listed with the
                        // user id as the name and no portrait.
                        UserInfo user = RongIM.getInstance().getUserInfo(userId);
                        members.add(user != null ? user : new UserInfo(userId, userId, null));
                    }
                    showMembers(members);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    ToastUtils.showShort(errorCode.getMessage());
                }
            });
        }
    }

    /**
     * 列出除自己以外的成员
     */
    private void showMembers(List<UserInfo> members) {
        String myId = RongIM.getInstance().getCurrentUserId();
        // Both lists are cleared first, so a repeat load replaces the members instead of appending
        // to them.
        mMembers.clear();
        mAdapter.clear();
        for (UserInfo user : members) {
            // Members are matched by user id, which removes the current user so nobody can mention
            // themselves.
            if (!user.getUserId().equals(myId)) {
                mMembers.add(user);
                mAdapter.add(user.getName());
            }
        }
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
