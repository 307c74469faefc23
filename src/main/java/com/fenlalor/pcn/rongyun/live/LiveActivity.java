/*
 * Runs one live-streaming room screen for either the host (id status 1) or a viewer, holding the
 * video view, chat list, danmaku fragment, gift animation layout and a strip of viewer avatars.
 * onCreate checks permissions, registers with EventBus and builds the views, then asks
 * EnterLiveHelper to enter the room; the helper reports back through the EnterQuiteRoomView
 * callbacks for joins, departures, video or audio presence and room enter or quit completion.
 * Chat-room events reach onEventMainThread and are routed by handleMsg to hearts, gifts, danmaku
 * and the chat adapter, while outgoing text, gift and join messages go out through LiveKit. On the
 * host's device two daemon timers run: a one-second clock that refreshes the elapsed-time label
 * through mHandler, and a 30-second heartbeat request. Room state kept statically in CurLiveInfo
 * (members, admires, income) is read and written throughout and partly reset in onDestroy.
 */
package com.fenlalor.pcn.rongyun.live;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseFragmentActivity;
import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.glide.BlurTransformation;
import com.fenlalor.pcn.glide.GlideCircleTransform;
import com.fenlalor.pcn.modle.GetUserInfoSyncModle;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.UserDao;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.rongyun.live.adapter.ChatListAdapter;
import com.fenlalor.pcn.rongyun.live.adapter.LiveInfomationMsgAdapter;
import com.fenlalor.pcn.rongyun.live.adapter.LivePhotoListAdapter;
import com.fenlalor.pcn.rongyun.live.bean.GiftType;
import com.fenlalor.pcn.rongyun.live.bean.LiveChatRoomEvent;
import com.fenlalor.pcn.rongyun.live.bean.SendGiftEvent;
import com.fenlalor.pcn.rongyun.live.fragment.HostBottomPanelFragment;
import com.fenlalor.pcn.rongyun.live.fragment.LiveBarrageFragment;
import com.fenlalor.pcn.rongyun.live.fragment.MemberBottomPanelFragment;
import com.fenlalor.pcn.rongyun.live.message.LiveGiftMessage;
import com.fenlalor.pcn.rongyun.live.message.LiveInformationNotificationMessage;
import com.fenlalor.pcn.rongyun.live.message.LiveSystemInformationNotificationMessage;
import com.fenlalor.pcn.rongyun.live.message.LiveTextMessage;
import com.fenlalor.pcn.rongyun.live.presenters.EnterLiveHelper;
import com.fenlalor.pcn.rongyun.live.presenters.EnterQuiteRoomView;
import com.fenlalor.pcn.rongyun.live.utils.LiveKit;
import com.fenlalor.pcn.rongyun.live.widget.InputPanel;
import com.fenlalor.pcn.rongyun.live.widget.gift.GiftShowAnimationLayout;
import com.fenlalor.pcn.utils.SPUtils;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.livesdk.ILVLiveManager;
import com.tx.avsdk.model.CurLiveInfo;
import com.tx.avsdk.model.MySelfInfo;
import com.tx.avsdk.utils.LogConstants;
import com.tx.avsdk.utils.SxbLog;
import com.tx.avsdk.utils.UIUtils;
import com.tx.avsdk.views.customviews.HeartLayout;

import de.greenrobot.event.EventBus;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the callback view handed to EnterLiveHelper and as the click listener that onClick
 * dispatches by view id.
 */
public class LiveActivity extends BaseFragmentActivity implements EnterQuiteRoomView,View.OnClickListener {
    private static final String TAG = LiveActivity.class.getSimpleName();
    /**
     * Set from CurLiveInfo.getMembers() in initView, then overwritten with watchCount whenever
     * members join or leave.
     */
    private TextView tvMembers; //观众数
    /**
     * Created in onCreate before initView; it drives room entry and exit and is released in
     * onDestroy through onDestory.
     */
    public EnterLiveHelper mEnterRoomHelper;
    private HostBottomPanelFragment mHostBottomPanelFragment;
    private MemberBottomPanelFragment mMemberBottomPanelFragment;
    private LivePhotoListAdapter mLivePhotoListAdapter;
    private ImageView mHeadHostPhoto;
    /**
     * Request code sent with the runtime permission request in checkPermission.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    private Timer mVideoTimer;
    private VideoTimerTask mVideoTimerTask;
    private TextView BtnBack;
    /**
     * Visible only in clean mode; a tap restores the full controller overlay and hides this button
     * again.
     */
    private TextView BtnNormal; //微直播录制用的clean按钮
    private LiveBarrageFragment fragment_live_braaage;
    private LiveInfomationMsgAdapter mLiveInfomationMsgAdapter;
    private ListView mListViewMsgItems; //新版消息列表控件
    private ChatListAdapter chatListAdapter;
    private RecyclerView activity_live_im_infomation_msg_rv; //弹幕消息列表重构

    private String backGroundId;

    /**
     * Elapsed time text built by updateWallTime; quiteRoomComplete copies it into the summary
     * dialog, so it stays null until the clock has ticked at least once.
     */
    private String formatTime;
    /**
     * Seconds since the clock timer started; incremented on the timer thread by VideoTimerTask and
     * read on the main thread by updateWallTime.
     */
    private long mSecond = 0;
    private int  thumbUp = 0 ;    //点赞
    /**
     * Time in milliseconds of the last like counted by checkInterval; zero means no like has been
     * counted yet.
     */
    private long admireTime = 0;
    /**
     * Viewers other than the host: raised in memberJoinLive, lowered in memberQuiteLive and
     * mirrored into CurLiveInfo's member count.
     */
    private int watchCount = 0 ;//观众数

    private TextView mVideoTime;

    /**
     * Shown when the host's camera or audio is reported missing and hidden again when either
     * returns.
     */
    private LinearLayout mHostLeaveLayout;
    private TextView mHostNameTv;
    private LinearLayout mHostLayout;

    /**
     * Overlay holding the room controls; hidden in clean mode, and a tap on it forwards to
     * onBackAction of whichever bottom panel exists.
     */
    public View mFullControllerUi;
    /**
     * Created only in the host branch of initView; quiteLiveByPurpose and quiteRoomComplete touch
     * them only for the host.
     */
    private Dialog backDialog,mDetailDialog;
    /**
     * Labels of the end-of-live summary dialog, filled in quiteRoomComplete just before it is
     * shown.
     */
    private TextView mDetailTime,mDetailGoldCoins,mDetailWatchCount;


    //心跳倒计时
    private Timer mHearBeatTimer;
    /**
     * Scheduled only for the host; cancelled in onDestroy together with its timer.
     */
    private HeartBeatTask mHeartBeatTask;

    private HeartLayout mHeartLayout;
    /**
     * Set by onClick when entering or leaving clean mode.
     */
    private boolean bCleanMode = false;

    //所有在房间里的用户 包含自己
    private ArrayList<String> mRenderUserList = new ArrayList<>();

    //点赞用户列表
    private List<String> mAdmireUserList = new ArrayList<>();

    /**
     * Started at the end of initView and fed by handleMsg with every gift that is not a like.
     */
    GiftShowAnimationLayout mGiftShowAnimationLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, and initView must come before
        // startEnterRoom, because the helper's callbacks use chatListAdapter, tvMembers and
        // mLivePhotoListAdapter that initView creates.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the display awake for as long as this window is shown, so a long broadcast or
        // viewing session is not cut by the screen timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live);

        // The permission request does not block, so registration and room entry below go ahead
        // before the user answers.
        checkPermission();
        // Registration lets the two onEventMainThread methods receive LiveChatRoomEvent and
        // SendGiftEvent; onDestroy unregisters as its first step.
        EventBus.getDefault().register(this);
        mEnterRoomHelper = new EnterLiveHelper(this, this);

        initView();
        mListViewMsgItems.setVisibility(View.VISIBLE);

        backGroundId = CurLiveInfo.getHostID();
        // Entered last so every view the enter and join callbacks update already exists.
        mEnterRoomHelper.startEnterRoom();
    }

    /**
     * EventBus calls this on the main thread. Types 0 and 1 both carry a message for handleMsg;
     * any other type only refreshes the list, and notifyDataSetChanged runs for every event.
     */
    public void onEventMainThread(LiveChatRoomEvent event){
        switch (event.getType()){
            case 0:
            case 1:
                MessageContent content = event.getMessage().getContent();
                handleMsg(content);
                break;
        }
        chatListAdapter.notifyDataSetChanged();
    }

    /**
     * Routes by message class: a LiveGiftMessage of type "1" is a like, any other LiveGiftMessage
     * is a real gift, a LiveInformationNotificationMessage goes straight to the chat list, and
     * anything else is treated as a LiveTextMessage.
     */
    private void handleMsg(MessageContent content) {
        if (content instanceof LiveGiftMessage){ //是礼物信息
            // Every like adds a heart, but CurLiveInfo's admire count rises only when
            // checkInterval allows, and the chat list shows a like line only on a user's first
            // like. Example: one user likes three times within half a second, giving three hearts,
            // one admire increment and one chat line.
            if ("1".equals(((LiveGiftMessage) content).getType())){ //也是点赞信息
                mHeartLayout.addFavor();
                if (checkInterval()) {
                    CurLiveInfo.setAdmires(CurLiveInfo.getAdmires() + 1);
                }
                // Nothing in this class removes ids from mAdmireUserList, so each user's like line
                // appears at most once per activity.
                if (!mAdmireUserList.contains(content.getUserInfo().getUserId())){
                    mAdmireUserList.add(content.getUserInfo().getUserId());
                    chatListAdapter.addMessage(content);
                }
            }else{
                GiftType giftType = ((LiveGiftMessage) content).getGiftType();
                String userid = content.getUserInfo().getUserId();
                String userName = content.getUserInfo().getName();
                // Each message is shown as a single gift (count 1) with the sender's id, name,
                // avatar, gift picture, gift id, text and grade id.
                mGiftShowAnimationLayout.addGift(
                        userid,
                        userName,
                        content.getUserInfo().getPortraitUri().toString(),
                        giftType.getGiftpic(),
                        1,
                        giftType.getId(),
                        ((LiveGiftMessage) content).getContent(),((LiveGiftMessage) content).getuserGradeId());
                chatListAdapter.addMessage(content);

                //收益增加
                if (MySelfInfo.getInstance().getId().equals(CurLiveInfo.getHostID())){
                    if (giftType.getGiftpurseid() == MemberBottomPanelFragment.PBinCurrencyType){
                        CurLiveInfo.setIncomePBin(CurLiveInfo.getIncomePBin() + giftType.getPrice());
                    }else if (giftType.getGiftpurseid() == MemberBottomPanelFragment.CvBinCurrencyType){
                        CurLiveInfo.setIncomeCVBin(CurLiveInfo.getIncomeCVBin() + giftType.getPrice());
                    }
                }
            }
        }
        else if (content instanceof LiveInformationNotificationMessage){
            chatListAdapter.addMessage(content);
        }else { //当然就是用户发的聊天信息
            //类型为1的是弹幕消息
            if (1 == ((LiveTextMessage) content).getType()){ //弹幕消息发送到弹幕中去

                fragment_live_braaage.addDanmaku(content);
            }
            chatListAdapter.addMessage(content);
        }
    }

    /**
     * Builds a LiveGiftMessage of type "0", so handleMsg treats it as a real gift rather than a
     * like, with text made from the gift name, then sends it through LiveKit.
     */
    public void onEventMainThread(final SendGiftEvent sendGiftEvent){ //发送礼物数据


        GiftType giftType = sendGiftEvent.giftType;
        LiveGiftMessage msg;
        msg = new LiveGiftMessage("0", "送出了"+giftType.getGiftname());
        msg.setGiftType(giftType);
        // SPUtils.get returns the stored GradeId or the default 0, and the cast requires the
        // stored value to be an Integer.
        msg.setUserGradeId((Integer) SPUtils.get(this,"GradeId",0));
        LiveKit.getInstances().sendMessage(msg);
    }


    /**
     * The what code VideoTimerTask posts to mHandler to ask for a clock refresh.
     */
    private final int UPDAT_WALL_TIME_TIMER_TASK = 1;
    /**
     * Built on the activity's creating thread, the main thread, so the timer thread can request
     * view updates through it; returning false leaves the message to the Handler's own
     * handleMessage as well.
     */
    private Handler mHandler =new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case UPDAT_WALL_TIME_TIMER_TASK:
                    updateWallTime();
                    break;
            }
            return false;
        }
    });

    /**
     * 更新计时器事件
     */
    private void updateWallTime() {
        // Splits mSecond into zero-padded fields. Example: 3725 s gives hour 1, min 2 and second
        // 5, so formatTime becomes 01:02:05, while 125 s gives 02:05 because an hour field of 00
        // is dropped.
        long second = mSecond ;
        long hour = second / 3600;
        long min = (second % 3600) / 60;
        second = (second % 3600) % 60;
        String hs = "";
        String ms = "";
        String ss = "";
        if (hour < 10) {
            hs = "0" + hour;
        } else {
            hs = hour + "";
        }

        if (min < 10) {
            ms = "0" + min;
        } else {
            ms = min + "";
        }
        if (second < 10) {
            ss = "0" + second;
        } else {
            ss = second + "";
        }
        if (hs.equals("00")){
            formatTime = ms + ":" + ss;
        }else {
            formatTime = hs + ":" + ms + ":" + ss;
        }

        // Only the host's label is written, and only once initView has found it.
        if (1 == MySelfInfo.getInstance().getIdStatus() && mVideoTime != null) {
            SxbLog.i(TAG, " refresh time ");
            mVideoTime.setText(formatTime);
        }
    }

    private void showHeadIcon(ImageView view, String avator) {

        // Crops the avatar to a circle and falls back to the default user drawable when loading
        // fails.
        Glide.with(this).load(avator).apply(new RequestOptions().transform(new GlideCircleTransform(this)).error(R.drawable.fragment_login_user)).into(view);

    }

    /**
     * Finds the shared views, then splits by role: the host gets the end and summary dialogs, the
     * host panel fragment and both timers, while a viewer gets the host name and the member panel
     * with its send listener. Afterwards both roles set up buttons, the chat list, the avatar
     * strip, the danmaku fragment and the gift layout.
     */
    private void initView()
    {
        AVRootView avVideoView = (AVRootView) findViewById(R.id.av_video_glview);
        // Registers the render view with the live manager before startEnterRoom runs in onCreate.
        ILVLiveManager.getInstance().setAvVideoView(avVideoView);
        mHostLeaveLayout = (LinearLayout)findViewById(R.id.ll_host_leave);

        mHeartLayout = (HeartLayout) findViewById(R.id.heart_layout);


        mVideoTime = (TextView) findViewById(R.id.broadcasting_time);

        //头像
        mHeadHostPhoto = (ImageView) findViewById(R.id.head_host_photo);

        mHostNameTv = (TextView) findViewById(R.id.host_name);


        tvMembers = (TextView) findViewById(R.id.member_counts);

        TextView roomId = (TextView)findViewById(R.id.room_id);
        roomId.setText(CurLiveInfo.getChatRoomId());

        // Id status 1 marks the host; every other value takes the viewer branch.
        if(MySelfInfo.getInstance().getIdStatus() == 1) {


            mVideoTime.setVisibility(View.VISIBLE);
            mHostNameTv.setVisibility(View.GONE);


            initBackDialog();
            initDetailDailog();

            //初始化话房间控制View
            mHostBottomPanelFragment = new HostBottomPanelFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // commitAllowingStateLoss lets the commit go through even if the activity's state has
            // already been saved, instead of throwing.
            fragmentTransaction.add(R.id.activity_live_function_rl, mHostBottomPanelFragment).commitAllowingStateLoss();
            //启动定时器
            mHearBeatTimer = new Timer(true);
            mHeartBeatTask = new HeartBeatTask();
            mHearBeatTimer.schedule(mHeartBeatTask, 1000, 30000);

            ///启动计时器
            mVideoTimer = new Timer(true);
            mVideoTimerTask = new VideoTimerTask();
            // Each clock tick adds one to mSecond and asks mHandler to refresh the label.
            mVideoTimer.schedule(mVideoTimerTask, 1000, 1000);
        }
        else
        {
            mHostNameTv.setVisibility(View.VISIBLE);

            List<String> ids = new ArrayList<>();
            ids.add(CurLiveInfo.getHostID());

            // The host name is passed through UIUtils.getLimitString with a limit of 10.
            mHostNameTv.setText(UIUtils.getLimitString(CurLiveInfo.getHostName(), 10));

            //remove 房间管理者对话框
            ViewGroup activity_live_function_rl = (ViewGroup) findViewById(R.id.activity_live_function_rl);
            // Clears the panel container so the member panel added next is the only content there.
            activity_live_function_rl.removeAllViews();
            //初始化聊天对话框
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            mMemberBottomPanelFragment = new MemberBottomPanelFragment();
            fragmentTransaction.add(R.id.activity_live_function_rl, mMemberBottomPanelFragment).commitAllowingStateLoss();
            mMemberBottomPanelFragment.setInputPanelListener(new InputPanel.InputPanelListener() {
                @Override
                public void onSendClick(boolean isDanmaku, String text) {

                    // isDanmaku becomes type 1, which handleMsg on receivers sends to the danmaku
                    // fragment.
                    LiveTextMessage textMessage = new LiveTextMessage(isDanmaku ? 1:0,text);
                    // Grade id is read from SPUtils with default 0, as for gifts.
                    textMessage.setUserGradeId((Integer) SPUtils.get(LiveActivity.this,"GradeId",0));
                    LiveKit.getInstances().sendMessage(textMessage); //发送聊天消息,
                }
            });
        }

        // The host avatar is shown in the header for both roles.
        showHeadIcon(mHeadHostPhoto, CurLiveInfo.getHostAvator());
        BtnNormal =(TextView)findViewById(R.id.normal_btn);
        BtnNormal.setOnClickListener(this);
        BtnBack = (TextView) findViewById(R.id.btn_back);
        mFullControllerUi = findViewById(R.id.controll_ui);
        BtnBack.setOnClickListener(this);

        mListViewMsgItems = (ListView)findViewById(R.id.activity_live_im_msg_lv);//获取消息列表控件
        // Fades the top and bottom of the message list over 100 pixels.
        mListViewMsgItems.setVerticalFadingEdgeEnabled(true);//设置ListView消息隐藏变灰色
        mListViewMsgItems.setFadingEdgeLength(100);
        chatListAdapter = new ChatListAdapter();
        mListViewMsgItems.setAdapter(chatListAdapter);


        // Tapping the overlay lets an open bottom panel handle its back action.
        mFullControllerUi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMemberBottomPanelFragment != null)
                    mMemberBottomPanelFragment.onBackAction();
                if (mHostBottomPanelFragment != null)
                    mHostBottomPanelFragment.onBackAction();
            }
        });

        // Initial count from the shared room state; memberJoinLive replaces it with watchCount.
        tvMembers.setText(CurLiveInfo.getMembers() + "");

        RecyclerView activity_live_photos_rv = (RecyclerView) findViewById(R.id.activity_live_photos_rv);
        activity_live_photos_rv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mLivePhotoListAdapter = new LivePhotoListAdapter(this);
        activity_live_photos_rv.setAdapter(mLivePhotoListAdapter);

        //弹幕
         fragment_live_braaage =(LiveBarrageFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_live_braaage);



        mGiftShowAnimationLayout = (GiftShowAnimationLayout) findViewById(R.id.activity_live_gl);
        // Started once here, after the view is found.
        mGiftShowAnimationLayout.start();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Forwards the activity lifecycle to the room manager so room media follows pause and
        // resume.
        ILiveRoomManager.getInstance().onResume();
    }
    @Override
    public void onPause()
    {
        super.onPause();
        ILiveRoomManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Unregistering first stops events reaching a dying activity; timers are then cancelled
        // and the static CurLiveInfo counters reset so the next room starts from zero, and the
        // helper is released last.
        EventBus.getDefault().unregister(this);
        watchCount = 0;
        super.onDestroy();

        if (null != mHearBeatTimer)
        {
            // Timer.cancel stops future runs and ends its thread after any task already running.
            mHearBeatTimer.cancel();
            mHearBeatTimer = null;
        }

        if (null != mVideoTimer)
        {
            mVideoTimer.cancel();
            mVideoTimer = null;
        }

        thumbUp = 0; //点赞清0
        //退出房间
        CurLiveInfo.setMembers(0);
        CurLiveInfo.setAdmires(0);
        CurLiveInfo.setCurrentRequestCount(0);

        mEnterRoomHelper.onDestory();
    }



    @Override
    public void onBackPressed() {

        // A panel's onBackAction returning true means it used the back press; the live is left
        // only when no panel exists or none used it.
        if ((mMemberBottomPanelFragment == null || !mMemberBottomPanelFragment.onBackAction())
                && (mHostBottomPanelFragment == null || !mHostBottomPanelFragment.onBackAction()))
        {
            quiteLiveByPurpose();
        }
    }

    private void quiteLiveByPurpose() {
            // The host must confirm through backDialog before leaving, while a viewer leaves at
            // once.
            if (MySelfInfo.getInstance().getIdStatus() == 1){

            // The isShowing check stops a second back press from stacking another show call.
            if (!backDialog.isShowing()){
                backDialog.show();
            }
        }else {
            mEnterRoomHelper.quiteLive();
        }
    }

    private void initBackDialog(){
        // Confirming calls quiteLive, after which quiteRoomComplete shows the summary; cancelling
        // only closes this dialog.
        backDialog = new Dialog(this, R.style.live_dialog);
        backDialog.setContentView(R.layout.dialog_end_live);
        TextView tvSure = (TextView) backDialog.findViewById(R.id.btn_sure);
        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEnterRoomHelper.quiteLive();
                backDialog.dismiss();
            }
        });
        TextView tvCancel = (TextView) backDialog.findViewById(R.id.btn_cancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.cancel();
            }
        });
    }

    private void initDetailDailog() {
        // The summary cannot be cancelled with back or an outside touch, so its cancel button is
        // the only way out, and it also finishes the activity.
        mDetailDialog = new Dialog(this, R.style.live_dialog);
        mDetailDialog.setContentView(R.layout.dialog_live_detail);
        mDetailTime = (TextView) mDetailDialog.findViewById(R.id.tv_time);
        mDetailGoldCoins = (TextView) mDetailDialog.findViewById(R.id.tv_gold_coins);
        mDetailWatchCount = (TextView) mDetailDialog.findViewById(R.id.tv_members);
        mDetailDialog.setCancelable(false);
        ViewGroup.LayoutParams lay = mDetailDialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // The height is the screen height minus the top of the window's visible frame; e.g. a
        // 1920-pixel screen with a frame top of 72 gives 1848.
        lay.height = dm.heightPixels - rect.top;
        lay.width = dm.widthPixels;
        TextView tvCancel = (TextView) mDetailDialog.findViewById(R.id.btn_cancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailDialog.dismiss();
                finish();
            }
        });

        ImageView dialog_live_detail_blur_iv = (ImageView) mDetailDialog.findViewById(R.id.dialog_live_detail_blur_iv);
        ImageView dialog_live_detail_photo_iv = (ImageView) mDetailDialog.findViewById(R.id.dialog_live_detail_photo_iv);
        TextView dialog_live_detail_name_tv = (TextView) mDetailDialog.findViewById(R.id.dialog_live_detail_name_tv);
        TextView dialog_live_detail_id_tv = (TextView) mDetailDialog.findViewById(R.id.dialog_live_detail_id_tv);

        // The name shown is the one stored under "Name" in SPUtils, which on the host's device is
        // the host's own.
        dialog_live_detail_name_tv.setText((String) SPUtils.get(this,"Name",""));
        dialog_live_detail_id_tv.setText("房间ID:" + CurLiveInfo.getRoomNum());
        Glide.with(this).load(CurLiveInfo.getHostAvator()).apply(new RequestOptions().transform(new GlideCircleTransform(this))).into(dialog_live_detail_photo_iv);
        // The same avatar is loaded twice: once circle-cropped as the photo, once blurred as the
        // background.
        Glide.with(this).load(CurLiveInfo.getHostAvator()).apply(RequestOptions.bitmapTransform(new BlurTransformation(this, 22))).into(dialog_live_detail_blur_iv);
    }

    /**--------------定时器有关-------------*/
    private class VideoTimerTask extends TimerTask {
        @Override
        public void run() {
            SxbLog.i(TAG, "timeTask ");
            // Runs on the timer thread, so it only counts and posts to mHandler; the label refresh
            // is requested only for the host.
            ++mSecond;
            if (MySelfInfo.getInstance().getIdStatus() == 1) {
                mHandler.sendEmptyMessage(UPDAT_WALL_TIME_TIMER_TASK);
            }
        }
    }

    /**
     * 心跳任务
     *
     */
    private class HeartBeatTask extends TimerTask {
        @Override
        public void run() {
            final String host = CurLiveInfo.getHostID();
            SxbLog.i(TAG, "HeartBeatTask " + host);

            // Runs on the timer thread and reports the room number, member count and admire count
            // as strings on each beat.
            HttpRequestModle.sendMasterHeartbeatRequest(null,String.valueOf(CurLiveInfo.getRoomNum()),String.valueOf(CurLiveInfo.getMembers()),String.valueOf(CurLiveInfo.getAdmires()),null);
        }
    }
    /**--------------定时器有关-------------*/


    //已下麦
    @Override
    public void memberQuiteLive(String[] list) {
        // Each departing id removes one avatar, and each id but the host's removes one from
        // watchCount. The shared member count
        // and label are only updated while the stored count is above zero.
        if (list != null) {
            for (String id : list) {
                // The host's id is passed to removeUserInfo too, even though memberJoinLive never
                // adds the host's avatar.
                mLivePhotoListAdapter.removeUserInfo(id);
                if (!id.equals(CurLiveInfo.getHostID()))
                    watchCount--;
            }
            if (CurLiveInfo.getMembers() > 0) {
                CurLiveInfo.setMembers(watchCount);
                tvMembers.setText(watchCount + "");
            }
        }
    }

    //进入房间用户信息
    @Override
    public void memberJoinLive(final String[] list) {
        // Counting happens right away on the main thread; e.g. a list of the host plus two viewers
        // raises watchCount by 2, and the shared count and label follow.
        List<String> idList = Arrays.asList(list);
        for (String id : idList)
        {
            if (!id.equals(CurLiveInfo.getHostID()))
                watchCount += 1;
        }

        CurLiveInfo.setMembers(watchCount);
        tvMembers.setText(watchCount + "");

        // Profile lookups run on a worker thread because they query the database or fetch user
        // data synchronously; views are touched only through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final String id : list){
                    // Ids already in the strip and the host's id are skipped before any lookup.
                    if (!mLivePhotoListAdapter.isExitLive(id) && !id.equals(CurLiveInfo.getHostID())){

                        UserDao friendDao = DBManager.getInstance(LiveActivity.this).getDaoSession().getUserDao();
                        // The local user table is tried first; unique() yields null when no row
                        // has this node id.
                        final UserInfoData bean = friendDao.queryBuilder().where(UserDao.Properties.NodeId.eq(id)).unique();
                        if (bean != null){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread because another join may have
                                    // added the same id while this lookup ran.
                                    if (!mLivePhotoListAdapter.isExitLive(id))
                                        mLivePhotoListAdapter.addUserInfo(new UserInfo(bean.getNodeId(),bean.getName(), bean.getAppPhoto() == null ? null : Uri.parse(bean.getAppPhoto())));
                                }
                            });
                        }else {
                            // Falls back to the synchronous fetch; a null result leaves this id
                            // without an avatar.
                            final UserInfo userInfo = GetUserInfoSyncModle.getUserInfo(id); //通过id同步获取用户数据
                            if (userInfo != null){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!mLivePhotoListAdapter.isExitLive(id))
                                            mLivePhotoListAdapter.addUserInfo(userInfo);
                                    }
                                });
                            }
                        }
                    }
                }

            }
        }).start();

    }


    /**-----------主播有关系-----------*/

    //有视频时隐藏主播离开的Layout
    @Override
    public void hasCameraVideo(String[] list) {
        // Only the host's id matters; ids of other members in the list are ignored.
        for (String id : list) {
            if (CurLiveInfo.getHostID().equals((id))) {
                mHostLeaveLayout.setVisibility(View.GONE);
            }
        }
    }

    //无视屏时调用显示主播退出的Layout
    @Override
    public void noCameraVideo(String[] list) {
        // Shows the host-away layout when the host's camera stream is reported gone.
        for (String id : list) {
            if (CurLiveInfo.getHostID().equals((id))) {
                mHostLeaveLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void hasAudio(String[] list) {
        // Audio and video callbacks toggle the same layout, so the latest one wins; e.g.
        // noCameraVideo then hasAudio for the host leaves it hidden.
        for (String id : list )
        {
            if (CurLiveInfo.getHostID().equals((id)))
            {
                mHostLeaveLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void noAudio(String[] list) {


        for (String id : list )
        {
            if (CurLiveInfo.getHostID().equals((id)))
            {
                mHostLeaveLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    //主播创建房间加入房间
    @Override
    public void enterRoomComplete(int id_status, boolean isSucc) {

        // The room tip comes from SPUtils under "LIVEROOMTIP" with a built-in default, and is
        // added for both roles whether or not entry succeeded.
        String tip = (String) SPUtils.get(this,"LIVEROOMTIP","PCN官方倡导绿色直播,禁止违法、违规低俗、暴露等一切不良内容,我们会24小时在线巡查哦~");
        chatListAdapter.addMessage(new LiveSystemInformationNotificationMessage(tip));
        chatListAdapter.notifyDataSetChanged();

        // The host only logs the result, while a viewer broadcasts a type 0 notification so others
        // see the arrival.
        if(id_status == 1) {
            SxbLog.i(TAG, "createlive enterRoomComplete isSucc" + isSucc);
        } else {

            LiveInformationNotificationMessage msg = new LiveInformationNotificationMessage(0,"进入了直播间");
            msg.setUserGradeId((Integer)SPUtils.get(MyApplication.getInstance(),"GradeId",0));
            LiveKit.getInstances().sendMessage(msg);
        }


    }

    @Override
    public void quiteRoomComplete(int id_status,boolean succ) {
        // The host gets the summary dialog, whose cancel button finishes the activity later; a
        // viewer's activity finishes immediately.
        if(MySelfInfo.getInstance().getIdStatus() == 1) {
            if (getBaseContext() != null) {
                // The isShowing guard keeps a repeated callback from refilling and reshowing the
                // summary.
                if (mDetailDialog != null && !mDetailDialog.isShowing()) {
                    SxbLog.d(TAG, LogConstants.ACTION_HOST_QUIT_ROOM + LogConstants.DIV + MySelfInfo.getInstance().getId() + LogConstants.DIV + "quite room callback" + LogConstants.DIV + LogConstants.STATUS.SUCCEED + LogConstants.DIV + "id status " + id_status);
                    mDetailTime.setText(formatTime);
                    mDetailGoldCoins.setText(CurLiveInfo.getIncomePBin()+"");
                    mDetailWatchCount.setText(CurLiveInfo.getMembers()+"");
                    mDetailDialog.show();
                    // IncomePBin is cleared only after its value has been copied into the summary
                    // label.
                    CurLiveInfo.setIncomePBin(0);
                }
            }
        } else {
            finish();
        }
    }

    private void showReportDialog() {
        // A new dialog is built on each call; every button, including the five report reasons,
        // closes it with cancel, and an outside touch also closes it.
        final Dialog reportDialog = new Dialog(this, R.style.report_dlg);
        reportDialog.setContentView(R.layout.dialog_live_report);

        TextView tvReportDirty = (TextView) reportDialog.findViewById(R.id.btn_dirty);
        TextView tvReportFalse = (TextView) reportDialog.findViewById(R.id.btn_false);
        TextView tvReportVirus = (TextView) reportDialog.findViewById(R.id.btn_virus);
        TextView tvReportIllegal = (TextView) reportDialog.findViewById(R.id.btn_illegal);
        TextView tvReportYellow = (TextView) reportDialog.findViewById(R.id.btn_yellow);
        TextView tvReportCancel = (TextView) reportDialog.findViewById(R.id.btn_cancel);


        tvReportDirty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.btn_dirty:

                        break;
                    case R.id.btn_false:

                        break;
                    case R.id.btn_virus:

                        break;
                    case R.id.btn_illegal:

                        break;
                    case R.id.btn_yellow:

                        break;
                }
                reportDialog.cancel();
            }
        });




        tvReportFalse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.cancel();
            }
        });


        tvReportVirus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.cancel();
            }
        });


        tvReportIllegal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.cancel();
            }
        });


        tvReportYellow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.cancel();
            }
        });

        tvReportCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.cancel();
            }
        });

        reportDialog.setCanceledOnTouchOutside(true);
        reportDialog.show();
    }

    private void showHostDetail() {
        // Shows the host's name, avatar and address in a full-width dialog pinned to the top of
        // the screen; the report icon opens showReportDialog.
        final Dialog hostDlg = new Dialog(this,R.style.host_info_dlg);
        hostDlg.setContentView(R.layout.host_info_layout);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = hostDlg.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.TOP);
        lp.width = display.getWidth(); //设置宽度全屏
        hostDlg.getWindow().setAttributes(lp);
        hostDlg.show();

        TextView tvHost = (TextView) hostDlg.findViewById(R.id.tv_host_name);
        tvHost.setText(CurLiveInfo.getHostName());

        ImageView ivHostIcon = (ImageView)hostDlg.findViewById(R.id.iv_host_icon);
        showHeadIcon(ivHostIcon,CurLiveInfo.getHostAvator());

        TextView tvLbs = (TextView)hostDlg.findViewById(R.id.tv_host_lbs);
        // The address is passed through UIUtils.getLimitString with a limit of 6.
        tvLbs.setText(UIUtils.getLimitString(CurLiveInfo.getAddress(), 6));

        ImageView ivReport = (ImageView)hostDlg.findViewById(R.id.iv_report);
        ivReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog();
            }
        });

    }


    /**检查点赞是否超过频率限制(1s)*/
    private boolean checkInterval() {
        // The first call always passes and records the time; later calls pass only when at least
        // 1000 ms have gone by since the last counted like, and rejected calls leave admireTime
        // unchanged. Example: likes at 0, 400, 800, 1200 and 1600 ms are counted at 0 and 1200
        // only.
        boolean isOk = true;
        if (0 == admireTime) {
            admireTime = System.currentTimeMillis();
        } else {
            long newTime = System.currentTimeMillis();
            if (newTime >= (admireTime + 1000)) {
                admireTime = newTime;
            } else {
                isOk = false;
            }
        }
        return isOk;
    }

    @Override
    public void onClick(View view) {
        // Clean mode hides the overlay with INVISIBLE, so it keeps its layout space, and shows
        // BtnNormal as the way back.
        switch (view.getId()) {
            case R.id.head_up_layout:
                showHostDetail();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.normal_btn:
                bCleanMode = false;
                mFullControllerUi.setVisibility(View.VISIBLE);
                BtnNormal.setVisibility(View.GONE);
                break;
            case R.id.clean_screen:
            {
                bCleanMode = true;
                mFullControllerUi.setVisibility(View.INVISIBLE);
                BtnNormal.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    void checkPermission(){
        // Collects whichever of the four permissions are not yet granted and asks for them in a
        // single request; below Android 6.0 nothing is requested.
        List<String> permissions = new ArrayList<String>();
        //录制权限
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                permissions.add(Manifest.permission.CAMERA);
            }
            if(checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if(checkSelfPermission(Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED){
                permissions.add(Manifest.permission.WAKE_LOCK);
            }
            if(checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED){
                permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }
            // An empty list means every permission is already granted, so no request is sent.
            if (permissions.size() != 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]),
                        REQUEST_PHONE_PERMISSIONS);
            }
        }
    }

}
