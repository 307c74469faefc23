/*
 * Shows another user's profile, reached either by node ID or by node code, and adapts the
 * available actions to whether that user is a friend. initView first looks the user up in the
 * local friend table on an IO thread. For a non-friend it hides the more, chat, voice and video
 * actions; for a friend or for yourself it hides add-friend. It then loads the profile over the
 * network, and the CommonCallback methods of this class receive the result. refreshUI fills the
 * views and overwrites the shared nodeid, nodecode and photoUrl fields, which the click handlers
 * and the remark-change event handler later read. For a code lookup, ergodicFriend also checks the
 * server friend list. The EventBus registration made in initView is undone in onDestroy, which
 * also cancels the lookup.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.event.UserInfoChangeEvent;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.greendao.FriendInfoDao;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.greendao.UserInfoDao;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.PBelieveModel;
import com.fenlalor.pcn.mvp.model.PBelieveNetSearchModel;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.PBelieveHelper;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalDetailsActivity extends BaseActivity implements CommonCallback {

    public static final String INTENT_NODE_ID = "INTENT_NODE_ID";
    public static final String INTENT_NODE_CODE = "intent_node_code";
    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_TYPE_NODE_ID = "intent_type_node_id";
    public static final String INTENT_TYPE_NODE_CODE = "intent_type_node_code";

    private UserInfo userInfo;
    private String nodeid;
    private String nodecode;
    /**
     * Background local friend lookup, kept so onDestroy can cancel it.
     */
    private ThreadUtils.SimpleTask<FriendInfo> task;
    private String type;
    private String photoUrl;
    private String nodename;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.qv_photo)
    QMUIRadiusImageView mQvPhoto;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_nodecode)
    TextView mTvNodecode;
    @BindView(R.id.ll_common_chat)
    LinearLayout mLlCommonChat;
    @BindView(R.id.ll_voice_chat)
    LinearLayout mLlVoiceChat;
    @BindView(R.id.ll_video_chat)
    LinearLayout mLlVideoChat;
    @BindView(R.id.ql_friend)
    QMUIRoundLinearLayout mQrAddFriend;


    @Override
    protected void initData() {
        // Appending "" turns a missing extra into the text "null" instead of a null reference, so
        // the later type.equals calls have a non-null receiver; any value other than
        // INTENT_TYPE_NODE_ID takes the node-code path.
        type = getIntent().getStringExtra(INTENT_TYPE) + "";

        // Only one of nodeid and nodecode is read from the intent; the other stays null until the
        // friend record or refreshUI supplies it.
        if (type.equals(INTENT_TYPE_NODE_ID)) {
            nodeid = getIntent().getStringExtra(INTENT_NODE_ID);
        } else {
            nodecode = getIntent().getStringExtra(INTENT_NODE_CODE);
        }
        if (!AppDataUtils.hasLogin()) {
            ToastUtils.showShort("扫描PCN用户~请先登录");
            finish();
        }
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        mQvPhoto.setCircle(true);
        // Registers onEventMainThread for remark changes; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // The own node ID is read once here and captured by the task, to tell whether the shown
        // profile is the current user.
        String myselfNodeid = String.valueOf(AppDataUtils.getNodeId());
        task = new ThreadUtils.SimpleTask<FriendInfo>() {
            @Nullable
            @Override
            public FriendInfo doInBackground() throws Throwable {
                FriendInfoDao friendInfoDao = DBManager.getInstance(PersonalDetailsActivity.this).getDaoSession().getFriendInfoDao();

                //按节点ID或节点编码查询本地好友记录
                if (type.equals(INTENT_TYPE_NODE_ID)) {
                    // greenDAO unique() returns null when no row matches, which the onSuccess
                    // callback treats as "not a friend".
                    return friendInfoDao.queryBuilder().where(FriendInfoDao.Properties.Nodeid.eq(nodeid)).build().unique();
                } else {
                    return friendInfoDao.queryBuilder().where(FriendInfoDao.Properties.Nodecode.eq(nodecode)).build().unique();
                }


            }

            @Override
            public void onSuccess(@Nullable FriendInfo result) {
                // The task delivers this result back on the main thread, so the views can be
                // changed here.
                if (ObjectUtils.isEmpty(result)) {  //不是好友隐藏更多按钮
                    mIvMore.setVisibility(View.GONE);
                    mLlCommonChat.setVisibility(View.GONE);
                    mLlVoiceChat.setVisibility(View.GONE);
                    mLlVideoChat.setVisibility(View.GONE);

                    if (type.equals(INTENT_TYPE_NODE_ID)) {
                        // Viewing your own profile also hides add-friend, so no action buttons
                        // remain.
                        if (nodeid.equals(myselfNodeid)) {
                            mQrAddFriend.setVisibility(View.GONE);
                        }
                    } else {
                        if (nodecode.equals(AppDataUtils.getNodeCode())) {
                            mQrAddFriend.setVisibility(View.GONE);
                        }
                    }

                } else {
                    mQrAddFriend.setVisibility(View.GONE);
                    // On the code path nodeid is still null here; taking it from the friend record
                    // gives the chat and call actions a target before the network reply arrives.
                    if (nodeid == null) {
                        nodeid = result.getNodeid();
                    }

                }

                // The ID path fetches a single user, and the code path runs a search; both report
                // to this activity's onSuccess and onFailure, which therefore get differently
                // shaped results.
                if (type.equals(INTENT_TYPE_NODE_ID)) {
                    PBelieveHelper.getUserInfo(PersonalDetailsActivity.this,
                            nodeid, true, PersonalDetailsActivity.this);
                } else {
                    PBelieveNetSearchModel pBelieveNetSearchModel = new PBelieveNetSearchModel();
                    pBelieveNetSearchModel.searchUser(PersonalDetailsActivity.this, nodecode, true, PersonalDetailsActivity.this);
                }

            }
        };

        ThreadUtils.executeByIo(task);


    }




    @Override
    public int getContentView() {
        return R.layout.activity_personal_details;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }


    @OnClick({R.id.iv_back, R.id.iv_more, R.id.qv_photo, R.id.ll_common_chat, R.id.ll_voice_chat, R.id.ll_video_chat, R.id.ql_friend})
    public void onViewClicked(View view) {
        // Handles clicks on all seven bound views; the chat and call cases finish this screen
        // after handing off to the Rong kits.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // Passes the current id, code and the displayed name, used as the remark text, to
                // the private settings screen.
                Intent intent = new Intent(this, PrivateDataSettingActivity.class);
                intent.putExtra("intent_node_id", nodeid);
                intent.putExtra("INTENT_NODE_CODE", nodecode);
                intent.putExtra("INTENT_REMARKS", mTvName.getText().toString());

                startActivity(intent);
                break;
            case R.id.qv_photo:
                // 大图浏览
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(),
                        view.getMeasuredHeight());
                // A one-item list at index 0 holding the avatar URL stored by refreshUI, opened at
                // the tapped view's measured size.
                List<String> photos = new ArrayList<>();
                photos.add(photoUrl);
                ImagePagerActivity.startImagePagerActivity(this, photos, 0, imageSize);
                break;
            case R.id.ll_common_chat:
                // nodeid is the chat target and the name currently shown becomes the conversation
                // title.
                RongIM.getInstance().startPrivateChat(this, nodeid, mTvName.getText().toString());
                finish();
                break;
            case R.id.ll_voice_chat:
                RongCallKit.startSingleCall(this, nodeid, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                finish();
                break;
            case R.id.ll_video_chat:
                RongCallKit.startSingleCall(this, nodeid, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                finish();
                break;
            case R.id.ql_friend:  //发送好友验证消息
                // Reuses the intent variable declared in the iv_more case, since switch cases
                // share one scope; the request is addressed by nodecode.
                intent = new Intent(this, SendFriendOrGroupVerificationActivity.class);
                intent.putExtra("intent_node_code", nodecode);
                intent.putExtra("intent_type", "intent_type_friend_verification");
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onSuccess(Object result, String message, int code) {
        // The ID path yields one UserInfo, and the code path yields a List<UserInfo>, so the cast
        // follows the type chosen in initData.
        if (type.equals(INTENT_TYPE_NODE_ID)) {

            refreshUI((UserInfo) result);
        } else {


            List<UserInfo> data = (List<UserInfo>) result;
            // An empty search result changes nothing on screen; with several matches only the
            // first is shown and checked.
            if (!ObjectUtils.isEmpty(data)) {
                refreshUI(data.get(0));
                // Runs after refreshUI so nodecode already holds the found user's code when the
                // friend list is compared.
                ergodicFriend(data.get(0));

            }


        }
    }

    //遍历自己的好友列表，看与自己是不是好友
    private void ergodicFriend(UserInfo userInfo) {
        PBelieveModel pBelieveModel = new PBelieveModel();
        // Fetches the current user's friends from the model and scans them for the displayed
        // user's code.
        pBelieveModel.getMyFriends(this, false, true, new CommonCallback() {

            @Override
            public void onSuccess(Object result, String message, int code) {
                // Logs the whole friend list as JSON under the tag "ccc".
                Log.e("ccc", new Gson().toJson(result));
                List<FriendInfo> data = (List<FriendInfo>) result;

                boolean isFriend = false;
                // Linear scan by node code; for example, with three friends where the second
                // matches, isFriend becomes true and the loop stops at index 1.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getNodecode().equals(nodecode)) {
                        isFriend = true;
                        break;
                    }
                }

                // This only reveals the friend actions; when no match is found, the visibility set
                // by the local lookup stays as it was.
                if (isFriend) {
                    mQrAddFriend.setVisibility(View.GONE);
                    mIvMore.setVisibility(View.VISIBLE);
                    mLlCommonChat.setVisibility(View.VISIBLE);
                    mLlVoiceChat.setVisibility(View.VISIBLE);
                    mLlVideoChat.setVisibility(View.VISIBLE);
                }


            }

            // A failed friend-list fetch is ignored and leaves the buttons unchanged.
            @Override
            public void onFailure(String message, int code) {

            }
        });

    }

    /**
     * Copies the profile into the views and into the shared fields used by clicks and events.
     */
    private void refreshUI(UserInfo data) {
        this.userInfo = data;
        Glide.with(this).load(this.userInfo.getAppphoto()).apply(GlideUtils.showPlaceHodlerAndErrorPic())
                .into(mQvPhoto);
        // A null grade id becomes grade 0; any other value goes through Integer.parseInt, which
        // throws NumberFormatException on non-numeric text.
        PBelieveHelper.setGradeBackground(mTvGrade, this.userInfo.getGradeid() == null ? 0 :
                        Integer.parseInt(this.userInfo.getGradeid()),
                this.userInfo.getGradename());
        mTvName.setText(PBelieveHelper.getName(this.userInfo));
        mTvNickname.setText(this.userInfo.getNodename());
        // nodeid and nodecode are replaced with the server's values, so both identifiers are
        // filled whichever one started the lookup.
        nodeid = this.userInfo.getNodeid();
        nodecode = this.userInfo.getNodecode();
        // The node code is shown through the str_id format string.
        mTvNodecode.setText(String.format(getString(R.string.str_id), nodecode));
        photoUrl = this.userInfo.getAppphoto();
        nodename = this.userInfo.getNodename();


    }


    /**
     * Any failed profile fetch shows the message and hides add-friend, so no friend request can be
     * sent for an unloaded profile.
     */
    @Override
    public void onFailure(String message, int code) {
        ToastUtils.showShort(message);
        mQrAddFriend.setVisibility(View.GONE);
    }

    //修改个人备注信息回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoChangeEvent event) {
        // Only "change_remarks" events are handled; the new remark is shown, pushed to the Rong
        // user cache and written to both local tables.
        if (event.getChangeType().equals("change_remarks")) {
            String chagngeInfo = event.getChagngeInfo();
            mTvName.setText(chagngeInfo);
            FriendInfoDao friendInfoDao = DBManager.getInstance(this).getDaoSession().getFriendInfoDao();
            UserInfoDao userInfoDao = DBManager.getInstance(this).getDaoSession().getUserInfoDao();
            // Both lookups match on nodeid; a table with no row for that id is simply not updated.
            FriendInfo friendInfo = friendInfoDao.queryBuilder().where(FriendInfoDao.Properties.Nodeid.eq(nodeid)).unique();
            UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Nodeid.eq(nodeid)).unique();

            RongIM rongIM = RongIM.getInstance();
            // Rebuilds the Rong cache entry with the remark as display name; a null photoUrl gives
            // a null portrait Uri.
            rongIM.refreshUserInfoCache(new io.rong.imlib.model.UserInfo(nodeid,
                    chagngeInfo, photoUrl == null ? null : Uri.parse(photoUrl)));
            //更新好友数据库
            if (friendInfo != null) {
                // Persists the remark on the local friend record.
                friendInfo.setRemarks(chagngeInfo);
                friendInfoDao.update(friendInfo);
            }
            //更新用户信息数据库
            if (unique != null) {
                // Persists the remark on the local user record as well.
                unique.setRemarks(chagngeInfo);
                userInfoDao.update(unique);

            }


        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and cancels the friend lookup if it is still pending.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (task != null) {
            task.cancel();
        }
    }


}
