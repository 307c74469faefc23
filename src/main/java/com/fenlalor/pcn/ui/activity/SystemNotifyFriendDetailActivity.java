/*
 * Shows the details of one system notification, passed as a SystemNotifycationBean parcelable.
 * initData reads the bean's contact notification and, based on its operation, sets the title and
 * shows the matching section: friend request, accepted friend request with chat options, group
 * join, or group quit. Of the bound click targets, only the back arrow does anything.
 */
package com.fenlalor.pcn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.SystemNotifycationBean;
import com.fenlalor.pcn.ui.adapter.SystemNotifycationAdapter;

import io.rong.message.ContactNotificationMessage;

/**
 * describe  系统通知详情
 */
public class SystemNotifyFriendDetailActivity extends BaseActivity {

    public static final String INTENT_SYSTEM_NOTIFYCATION_BEAN = "intent_system_notifycation_bean";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.qv_photo)
    QMUIRadiusImageView mQvPhoto;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_nodecode)
    TextView mTvNodecode;
    @BindView(R.id.qb_agree)
    QMUIRoundButton mQbAgree;
    @BindView(R.id.qb_refuse)
    QMUIRoundButton mQbRefuse;
    @BindView(R.id.ll_operating_container)
    LinearLayout mLlOperatingContainer;
    @BindView(R.id.ll_chat_container)
    LinearLayout mLlChatContainer;
    @BindView(R.id.rl_group_join_container)
    RelativeLayout mRlGroupJoinContainer;
    @BindView(R.id.tv_join)
    TextView mTvJoin;
    @BindView(R.id.tv_join_group_name)
    TextView mTvJoinGroupName;
    @BindView(R.id.rl_group_quit_container)
    RelativeLayout mRlGroupQuitContainer;
    @BindView(R.id.tv_quit)
    TextView mTvQuit;
    @BindView(R.id.tv_quit_time)
    TextView mTvQuitTime;
    @BindView(R.id.tv_quit_group_name)
    TextView mTvQuitGroupName;
    @BindView(R.id.ll_common_chat)
    LinearLayout mLlCommonChat;
    @BindView(R.id.ll_voice_chat)
    LinearLayout mLlVoiceChat;
    @BindView(R.id.ll_video_chat)
    LinearLayout mLlVideoChat;
    @BindView(R.id.ll_additional_message_container)
    LinearLayout mLlAdditionalMessageContainer;

    /**
     * Read in initData. The extra must be present, because its contact notification is used at
     * once without a null check.
     */
    private SystemNotifycationBean mSystemNotifycationBean;

    @Override
    public int getContentView() {
        return R.layout.activity_system_notify_friend_detail;
    }

    @Override
    protected void initData() {
        mSystemNotifycationBean = getIntent().getParcelableExtra(INTENT_SYSTEM_NOTIFYCATION_BEAN);

        ContactNotificationMessage contactNotificationMessage = mSystemNotifycationBean.getContactNotificationMessage();
        String operation = contactNotificationMessage.getOperation();
        contactNotificationMessage.getExtra();//对方附带信息
        try {
            // Comparing from the literal side means a null operation matches no branch instead of
            // throwing. Any operation not listed leaves the title and sections as the layout
            // defines them.
            if ("addfriend".equals(operation)) {
                mTvTitle.setText(getResources().getString(R.string.str_friend_requests));
            } else if ("respfriendpass".equals(operation)) {
                mTvTitle.setText(getResources().getString(R.string.str_friend_requests));
                // An accepted friend request also shows the more button and the chat container.
                mIvMore.setVisibility(View.VISIBLE);
                mLlChatContainer.setVisibility(View.VISIBLE);
            } else if ("addgroup".equals(operation)) {
                mTvTitle.setText(getResources().getString(R.string.str_group_requests));
                mRlGroupJoinContainer.setVisibility(View.VISIBLE);
            } else if ("quitgroup".equals(operation)) {
                // A group quit shows the quit section and sets its label to the exited string.
                mTvTitle.setText(getResources().getString(R.string.str_quit_group_new));
                mRlGroupQuitContainer.setVisibility(View.VISIBLE);
                mTvQuit.setText(getResources().getString(R.string.str_exited));
            }
        } catch (Exception e) {
            // An exception while updating the views is logged with its message under the
            // SystemNotifycationAdapter class name, and the screen stays as it was when the
            // exception occurred.
            LogUtils.e(SystemNotifycationAdapter.class.getName(), e.getMessage());
        }
    }

    @Override
    public void initView() {

    }

    /**
     * Seven ids are bound, but only the back arrow acts. Every other id falls to default and does
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.qb_agree, R.id.qb_refuse, R.id.ll_common_chat, R.id.ll_voice_chat, R.id.ll_video_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The screen uses no MVP presenter, model or view, so each of the three factories returns
     * null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
