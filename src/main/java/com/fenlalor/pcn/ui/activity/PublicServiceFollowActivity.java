/*
 * Shows a detail page for either a broadcast (handled as a RongIM group) or an app public service,
 * chosen by the intent type. From this page the user can follow, enter, unfollow or dismiss it and
 * switch message notifications on or off. initView depends on fields that initData sets from the
 * intent, so initData must run before it. Button clicks go through onViewClicked, and the bottom
 * sheet's confirm button goes to onPositiveClick. For broadcasts, the group model reports member,
 * quit and dismiss results back through onSuccess and onFailure, keyed by request code, and both
 * quit and dismiss end in dismissOrCancelBroad.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.GroupMemberBean;
import com.fenlalor.pcn.entity.PublicServiceBean;
import com.fenlalor.pcn.event.BroadcastInfoChangeEvent;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.greendao.BroadcastInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.GroupInfoModel;
import com.fenlalor.pcn.mvp.model.PBelieveNetSearchModel;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.modle.RemoveConversationModel;
import com.fenlalor.pcn.view.dialog.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.PublicServiceProfile;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注公众号or广播页面
 */
public class PublicServiceFollowActivity extends BaseActivity implements BottomSheetDialog.DialogBtnClickListener, CommonCallback {
    /**
     * 广播
     */
    public static final String INTENT_BROAD_CAST = "intent_broad_cast";
    /**
     * 官方公众号
     */
    public static final String INTENT_PUBLIC_SERVICE = "intent_public_service";
    /**
     * 广播传入广播信息，公众号传入ID
     */
    public static final String INTENT_BROAD_CAST_OR_PUBLIC_SERVICE = "intent_broad_cast_or_public_service";
    /**
     * 广播or公众号
     */
    public static final String INTENT_TYPE = "intent_type";

    /**
     * Boolean extra, read only for broadcasts and false when absent. True shows the joined layout
     * with the bottom bar and notify row, false shows only the follow button.
     */
    public static final String INTENT_WHETHER_JOIN = "intent_whether_join_or_follow";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.qv_public_service_head)
    QMUIRadiusImageView mQvPublicServiceHead;
    @BindView(R.id.tv_public_service_name)
    TextView mTvPublicServiceName;
    @BindView(R.id.tv_enter_public)
    TextView mTvEnterPublic;
    @BindView(R.id.tb_new_info_notice)
    ToggleButton mTbNewInfoNotice;
    @BindView(R.id.tv_cancel_follow)
    TextView mTvCancelFollow;
    @BindView(R.id.tv_public_service_desc)
    TextView mTvPublicServiceDesc;
    @BindView(R.id.tv_add_follow)
    TextView mTvAddFollow;
    @BindView(R.id.rl_qr_code)
    RelativeLayout mRlQrCode;
    @BindView(R.id.ll_public_bottom)
    LinearLayout mLlPublicBottom;
    @BindView(R.id.rl_notify)
    RelativeLayout mRlNotify;

    /**
     * Holds the INTENT_TYPE extra. initData and initView call methods on it without a null check,
     * so callers must always supply that extra; only onResume guards against null.
     */
    private String type;
    /**
     * Built in initView, with button labels that depend on the mode and on whether the user
     * created the broadcast. Its buttons call back into onPositiveClick and onNegativeClick.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Static, so it is shared by all instances. The broadcast branch of initData assigns it, and
     * each broadcast page assigns it again in onResume, as a later page may have overwritten it.
     */
    public static BroadcastInfo mBroadcastInfo;
    /**
     * Current user's node code, set only for broadcasts. It is compared with createNodecode: when
     * they are equal the user created the broadcast and is offered dismiss instead of cancel
     * follow.
     */
    private String nodeCode;
    /**
     * Created only for broadcasts. It fetches members, quits and dismisses, and it reports each
     * result back to this activity as its CommonCallback.
     */
    private GroupInfoModel mGroupInfoModel;
    private String createNodecode;
    private boolean whetherJoin;
    /**
     * Set only in the public-service branch; it is the target id for every RongIM profile,
     * notification, subscribe and conversation call in that mode.
     */
    private String publicServiceId;

    /**
     * This screen builds no MVP model, presenter or view; all of its work goes through RongIM and
     * models created in place.
     */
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

    @Override
    public int getContentView() {
        return R.layout.activity_public_service_follow;
    }

    @Override
    protected void initData() {
        //进入类型（广播还是公众号）
        type = getIntent().getStringExtra(INTENT_TYPE);
        // In the broadcast branch the parcelable extra must be present, because getCreatenodecode
        // is called on it right away.
        if (type.endsWith(INTENT_BROAD_CAST)) {
            nodeCode = AppDataUtils.getNodeCode();
            mBroadcastInfo = getIntent().getParcelableExtra(INTENT_BROAD_CAST_OR_PUBLIC_SERVICE);
            createNodecode = mBroadcastInfo.getCreatenodecode();
            mGroupInfoModel = new GroupInfoModel();
            whetherJoin = getIntent().getBooleanExtra(INTENT_WHETHER_JOIN, false);
        } else {
            //公众号ID
            publicServiceId = getIntent().getStringExtra(INTENT_BROAD_CAST_OR_PUBLIC_SERVICE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type != null && type.endsWith(INTENT_BROAD_CAST)) {
            mBroadcastInfo = getIntent().getParcelableExtra(INTENT_BROAD_CAST_OR_PUBLIC_SERVICE);
        }
    }

    @Override
    public void initView() {
        // White status bar with light mode on, so the status bar icons are drawn dark against the
        // white background.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // The listener is attached before either branch calls createDialog, so the dialog's
        // buttons always reach this activity.
        mBottomSheetDialog = new BottomSheetDialog();
        mBottomSheetDialog.setListener(this);
        // The member count and QR code only apply to broadcasts, so both are hidden for a public
        // service.
        if (type.equals(INTENT_PUBLIC_SERVICE)) {
            mTvPeople.setVisibility(View.GONE);
            mRlQrCode.setVisibility(View.GONE);
            mBottomSheetDialog.createDialog(this, getResources().getString(R.string.str_cancel_follow), getResources().getString(R.string.str_still_follow));
            // The profile lookup is asynchronous, so the header stays empty until one of the
            // callbacks below fills it.
            RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.APP_PUBLIC_SERVICE, publicServiceId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
                @Override
                public void onSuccess(PublicServiceProfile publicServiceProfile) {
                    // An empty local profile means the SDK holds nothing for this id. The code
                    // then searches the server and passes exsit as false, so the page shows the
                    // follow button; a local profile is treated as already followed.
                    if (ObjectUtils.isEmpty(publicServiceProfile)) {
                        PBelieveNetSearchModel searchModel = new PBelieveNetSearchModel();
                        searchModel.searchPublicService(PublicServiceFollowActivity.this, publicServiceId, true, new CommonCallback() {
                            @Override
                            public void onSuccess(Object data, String msg, int reqCode) {
                                // Only the first search result is used. An empty list leaves the
                                // header blank and shows nothing else.
                                List<PublicServiceBean> publicServiceBeans = (List<PublicServiceBean>) data;
                                if (!ObjectUtils.isEmpty(publicServiceBeans)) {
                                    PublicServiceBean bean = publicServiceBeans.get(0);
                                    PublicServiceProfile profile = new PublicServiceProfile();
                                    profile.setIntroduction(bean.getRemarks());
                                    profile.setTargetId(bean.getPublicid());
                                    profile.setPortraitUri(Uri.parse(bean.getPubliclogo()));
                                    profile.setName(bean.getPublicname());
                                    profile.setPublicServiceType(Conversation.ConversationType.APP_PUBLIC_SERVICE);
                                    setPublicServiceUI(profile, false);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int reqCode) {
                                ToastUtils.showShort(msg);
                            }
                        });
                    } else {
                        setPublicServiceUI(publicServiceProfile, true);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    ToastUtils.showShort(errorCode.getMessage());
                }
            });
        } else {
            // Picks the joined layout or the follow layout for a broadcast, mirroring what
            // setPublicServiceUI does for public services.
            if (whetherJoin) {
                mTvAddFollow.setVisibility(View.GONE);
                mLlPublicBottom.setVisibility(View.VISIBLE);
                mRlNotify.setVisibility(View.VISIBLE);
            } else {
                mTvAddFollow.setVisibility(View.VISIBLE);
                mLlPublicBottom.setVisibility(View.GONE);
                mRlNotify.setVisibility(View.GONE);
            }
            Glide.with(this)
                    .load(mBroadcastInfo.getGrouppicfull())
                    .apply(GlideUtils.showPlaceHodlerAndErrorPic())
                    .into(mQvPublicServiceHead);
            mTvPublicServiceName.setText(mBroadcastInfo.getGroupname());
            mTvId.setText(String.format(getResources().getString(R.string.str_broad_cast_id), mBroadcastInfo.getGroupcode()));
            mTvEnterPublic.setText(getResources().getString(R.string.str_enter_broad_cast));
            // The member count arrives later in onSuccess and fills mTvPeople. The QR code page
            // reads that text, so it is empty if opened before the response arrives.
            mGroupInfoModel.getGroupMember(PublicServiceFollowActivity.this, mBroadcastInfo.getId(), true, this);
            // Because nodeCode is the receiver here, AppDataUtils.getNodeCode must not return null
            // on this path.
            if (nodeCode.equals(createNodecode)) {
                mTvCancelFollow.setText(getResources().getString(R.string.str_dismiss));
                mBottomSheetDialog.createDialog(this, getResources().getString(R.string.str_dismiss), getResources().getString(R.string.str_cancel));
            } else {
                mTvCancelFollow.setText(getResources().getString(R.string.str_cancel_follow));
                mBottomSheetDialog.createDialog(this, getResources().getString(R.string.str_cancel_follow), getResources().getString(R.string.str_still_follow));
            }
            // Sets the starting state of the notification toggle from the group's stored status.
            getNoticeStatus(Conversation.ConversationType.GROUP, mBroadcastInfo.getId());
        }
        // setChecked only fires this listener when the value changes. So a stored status that
        // arrives after this point and flips the toggle is also written straight back to RongIM.
        mTbNewInfoNotice.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                if (type.equals(INTENT_BROAD_CAST)) {
                    setNotice(Conversation.ConversationType.GROUP, mBroadcastInfo.getId(), Conversation.ConversationNotificationStatus.NOTIFY);
                } else {
                    setNotice(Conversation.ConversationType.APP_PUBLIC_SERVICE, publicServiceId, Conversation.ConversationNotificationStatus.NOTIFY);
                }
            } else {
                if (type.equals(INTENT_BROAD_CAST)) {
                    setNotice(Conversation.ConversationType.GROUP, mBroadcastInfo.getId(), Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                } else {
                    setNotice(Conversation.ConversationType.APP_PUBLIC_SERVICE, publicServiceId, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                }
            }
        });
    }

    /**
     * 设置公众号UI
     *
     * @param publicServiceProfile 公众号信息
     * @param exsit                是否已关注
     */
    private void setPublicServiceUI(PublicServiceProfile publicServiceProfile, boolean exsit) {
        // Fills the header from either the local RongIM profile or the one built from the server
        // search result.
        mTvPublicServiceName.setText(publicServiceProfile.getName());
        mTvId.setText(String.format(getResources().getString(R.string.str_public_service_code), publicServiceProfile.getTargetId()));
        mTvPublicServiceDesc.setText(publicServiceProfile.getIntroduction());
        Glide.with(this)
                .load(publicServiceProfile.getPortraitUri().toString())
                .apply(GlideUtils.showPlaceHodlerAndErrorPic())
                .into(mQvPublicServiceHead);
        // For a followed service, the follow button is hidden and the toggle is loaded from the
        // stored status; the call below reads the same status and applies the same mapping.
        if (exsit) {
            mTvAddFollow.setVisibility(View.GONE);
            getNoticeStatus(Conversation.ConversationType.APP_PUBLIC_SERVICE, publicServiceId);
            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.APP_PUBLIC_SERVICE, publicServiceId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                        mTbNewInfoNotice.setChecked(true);
                    } else {
                        mTbNewInfoNotice.setChecked(false);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
            // Stored under the user_info preferences; an empty default means no entry. When the
            // stored text contains this id, the cancel button is hidden, so that service cannot be
            // unfollowed from here.
            String publicId = SPUtils.getInstance("user_info").getString("default_follow_public_service", "");
            if (!TextUtils.isEmpty(publicId) && publicId.contains(publicServiceId)) {
                mTvCancelFollow.setVisibility(View.GONE);
            }
        } else {
            // A service that is not followed shows only the follow button, which hides the enter,
            // cancel and notify controls.
            mTvAddFollow.setVisibility(View.VISIBLE);
            mLlPublicBottom.setVisibility(View.GONE);
            mRlNotify.setVisibility(View.GONE);
        }
    }

    /**
     * 获取会话通知状态
     *
     * @param nodeCode 群组或者公众号ID
     */
    private void getNoticeStatus(Conversation.ConversationType type, String nodeCode) {
        // NOTIFY checks the toggle, and any other status unchecks it, for example DO_NOT_DISTURB.
        // An error leaves the toggle as it was.
        RongIM.getInstance().getConversationNotificationStatus(type, nodeCode, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                    mTbNewInfoNotice.setChecked(true);
                } else {
                    mTbNewInfoNotice.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 设置会话是否屏蔽
     *
     * @param nodeCode 群组或者公众号ID
     * @param status   屏蔽状态
     */
    private void setNotice(Conversation.ConversationType type, String nodeCode, Conversation.ConversationNotificationStatus status) {
        // Both callbacks are empty, so a failed update is not reported and the toggle keeps the
        // user's choice.
        RongIM.getInstance().setConversationNotificationStatus(type, nodeCode, status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_enter_public, R.id.tv_cancel_follow, R.id.rl_qr_code, R.id.tv_add_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Only reachable for broadcasts, since the QR row is hidden for public services. The
            // member count is passed as the text already on screen, not fetched again.
            case R.id.rl_qr_code:
                Intent intent = new Intent(this, MyQrCodeActivity.class);
                intent.putExtra("intent_type", "intent_type_broad_cast");
                intent.putExtra("intent_broad_cast_qr_code", mBroadcastInfo);
                intent.putExtra("intent_broad_cast_people", mTvPeople.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_enter_public:
                // Closes any open conversation page before opening a new one, so the new
                // conversation does not sit above an old one in the stack.
                if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
                    ActivityUtils.finishActivity(ConversationActivity.class);
                }
                if (type.equals(INTENT_BROAD_CAST)) {
                    RongIM.getInstance().startConversation(this, Conversation.ConversationType.GROUP, mBroadcastInfo.getId(),
                            mBroadcastInfo.getGroupname());
                    finish();
                } else {
                    // The conversation title is taken from the name on screen, which stays empty
                    // if no profile has loaded yet.
                    RongIM.getInstance().startConversation(this, Conversation.ConversationType.APP_PUBLIC_SERVICE, publicServiceId,
                            mTvPublicServiceName.getText().toString());
                    finish();
                }
                break;
            case R.id.tv_cancel_follow:
                mBottomSheetDialog.showDialog();
                break;
            case R.id.tv_add_follow:
                followBroadOrPublic();
                break;
            default:
                break;
        }
    }

    /**
     * 关注广播或者公众号
     */
    private void followBroadOrPublic() {
        // A broadcast is joined through the server. The API message is shown as a toast whether or
        // not the join succeeded, and the page stays open when isSuccess is false.
        if (type.equals(INTENT_BROAD_CAST)) {
            NetWorkManager.getRequest().joinGroup(mBroadcastInfo.getId(), "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<BaseResponse>(this, true) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            ToastUtils.showShort(baseResponse.getMessage());
                            if (baseResponse.isSuccess()) {
                                // Only after a successful join is the broadcast stored in the
                                // local database; it then opens the group chat and closes this
                                // page.
                                DBManager.getInstance(PublicServiceFollowActivity.this).getDaoSession().getBroadcastInfoDao()
                                        .insertOrReplace(mBroadcastInfo);
                                RongIM.getInstance().startConversation(PublicServiceFollowActivity.this, Conversation.ConversationType.GROUP, mBroadcastInfo.getId(),
                                        mBroadcastInfo.getGroupname());
                                PublicServiceFollowActivity.this.finish();
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            // Runs the base subscriber's failure handling first and then shows the
                            // error text.
                            super.onFail(message);
                            ToastUtils.showShort(message);
                        }
                    });
        } else {
            // A public service is followed through RongIM. On success the chat opens under the
            // displayed name and this page closes.
            RongIM.getInstance().subscribePublicService(Conversation.PublicServiceType.APP_PUBLIC_SERVICE, publicServiceId, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    RongIM.getInstance().startConversation(PublicServiceFollowActivity.this, Conversation.ConversationType.APP_PUBLIC_SERVICE, publicServiceId,
                            mTvPublicServiceName.getText().toString());
                    finish();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // A failed subscribe is logged and shown. The user stays on this page.
                    LogUtils.eTag("123", errorCode.getMessage());
                    ToastUtils.showShort(errorCode.getMessage());
                }
            });
        }
    }

    @Override
    public void onPositiveClick() {
        // The dialog is closed before the request starts, whatever the outcome.
        mBottomSheetDialog.dismissDialog();
        if (type.equals(INTENT_BROAD_CAST)) {
            LogUtils.e("解散");
            // The creator dismisses the broadcast and any other member quits. Each result returns
            // through onSuccess or onFailure under the request codes labelled there.
            if (nodeCode.equals(createNodecode)) {
                mGroupInfoModel.dissmissGroup(PublicServiceFollowActivity.this, mBroadcastInfo.getId(), true, this);
            } else {
                mGroupInfoModel.quitGroup(PublicServiceFollowActivity.this, mBroadcastInfo.getId(), true, this);
            }
        } else {
            RongIM.getInstance().unsubscribePublicService(Conversation.PublicServiceType.APP_PUBLIC_SERVICE, publicServiceId, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    // After unsubscribing, the service's conversation is cleared and removed and
                    // any open conversation page is closed, so no chat stays reachable for it.
                    RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.APP_PUBLIC_SERVICE, publicServiceId);
                    if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
                        ActivityUtils.finishActivity(ConversationActivity.class);
                    }
                    ToastUtils.showShort(getResources().getString(R.string.str_cancel_follow_public_success));
                    finish();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // On failure the page stays open and only the SDK's error message is shown.
                    ToastUtils.showShort(errorCode.getMessage());
                }
            });
        }
    }

    @Override
    public void onNegativeClick() {
        // Cancel only closes the sheet; nothing is sent.
        mBottomSheetDialog.dismissDialog();
    }

    @Override
    public void onSuccess(Object data, String msg, int reqCode) {
        // Request codes not listed here are ignored. Quitting and dismissing share the same
        // cleanup.
        switch (reqCode) {
            // 查询广播成员
            case 2:
                GroupMemberBean groupMemberBean = (GroupMemberBean) data;
                List<UserInfo> items = groupMemberBean.getItem();
                // The member count shown is the size of the returned item list.
                mTvPeople.setText(String.valueOf(items.size()));
                break;
            // 取消关注广播
            case 4:
                dismissOrCancelBroad();
                break;
            // 解散广播
            case 3:
                dismissOrCancelBroad();
                break;
        }
    }

    /**
     * 解散或者取消关注广播成功后操作
     */
    private void dismissOrCancelBroad() {
        // The local row is looked up by the broadcast id before the conversation is cleared. The
        // row is deleted only if it exists, so a broadcast missing from the database is skipped
        // without error.
        String groupCode = mBroadcastInfo.getId();
        BroadcastInfoDao broadcastInfoDao = DBManager.getInstance(this).getDaoSession().getBroadcastInfoDao();
        BroadcastInfo broadcastInfo = broadcastInfoDao.queryBuilder().where(BroadcastInfoDao.Properties.Id.eq(groupCode)).build().unique();
        RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.GROUP, groupCode);
        if (!ObjectUtils.isEmpty(broadcastInfo)) {
            broadcastInfoDao.delete(broadcastInfo);
        }
        // The change event is posted only while the broadcast list is in the activity stack, so
        // that list can drop the deleted entry.
        if (ActivityUtils.isActivityExistsInStack(BroadcastListActivity.class)) {
            BroadcastInfoChangeEvent event = new BroadcastInfoChangeEvent();
            event.setChageInfo("delete_broadcast");
            EventBus.getDefault().post(event);
        }
        // Any open conversation page is closed before this page finishes, so the user does not
        // return to the chat they left.
        if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
            ActivityUtils.finishActivity(ConversationActivity.class);
        }
        finish();
    }

    @Override
    public void onFailure(String msg, int reqCode) {
        // A failed member request is silent. Quit and dismiss failures each show their own
        // message, and the page stays open.
        switch (reqCode) {
            // 查询广播成员
            case 2:
                break;
            // 取消关注广播
            case 4:
                ToastUtils.showShort(getResources().getString(R.string.str_cancel_follow_broad_cast_fail));
                break;
            // 解散广播
            case 3:
                ToastUtils.showShort(getResources().getString(R.string.str_dissmiss_broad_cast_fail));
                break;
        }
    }
}
