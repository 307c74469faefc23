/*
 * Enters and leaves a live room across two services: a RongCloud chat room through LiveKit and a
 * Tencent iLive audio/video room through ILVLiveManager. Entry is strictly ordered. startEnterRoom
 * joins the chat room first, and only on success creates the AV room when the current user is the
 * host, or joins it as a viewer otherwise. Room number, host id and visit id come from the shared
 * static CurLiveInfo, and the user's own id from MySelfInfo. Results go to the EnterQuiteRoomView.
 * quiteLive tears both rooms down and tells the server; it runs when AV entry fails and from
 * onDestory.
 */
package com.fenlalor.pcn.rongyun.live.presenters;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.widget.Toast;

import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.rongyun.live.utils.LiveKit;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveMemStatusLisenter;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.livesdk.ILVLiveManager;
import com.tx.avsdk.model.CurLiveInfo;
import com.tx.avsdk.model.MySelfInfo;
import com.tx.avsdk.presenters.Presenter;
import com.tx.avsdk.utils.LogConstants;
import com.tx.avsdk.utils.SxbLog;

import io.rong.imlib.RongIMClient;

public class EnterLiveHelper extends Presenter {

    private Context mContext;
    /**
     * Event ids received by liveMemStatusLisenter. Ids 1 to 6 are forwarded to the matching
     * EnterQuiteRoomView method, 7 and 8 are matched but do nothing, and any other id falls
     * through the switch unhandled.
     */
    private static final int TYPE_MEMBER_CHANGE_IN = 1;//用户加入直播
    private static final int TYPE_MEMBER_CHANGE_OUT = 2;//用户退出直播
    private static final int TYPE_MEMBER_CHANGE_HAS_CAMERA_VIDEO = 3;//用户打开摄像头
    private static final int TYPE_MEMBER_CHANGE_NO_CAMERA_VIDEO = 4;//用户关闭摄像头
    private static final int TYPE_MEMBER_CHANGE_HAS_AUDIO = 5;//用户开启mic
    private static final int TYPE_MEMBER_CHANGE_NO_AUDIO = 6;//用户关闭mic
    private static final int TYPE_MEMBER_CHANGE_HAS_SCREEN_VIDEO = 7;//屏幕分享开始
    private static final int TYPE_MEMBER_CHANGE_NO_SCREEN_VIDEO = 8;//屏幕分享结束



    /**
     * Receiver of every result and member event. onDestory sets it to null, so each callback
     * checks for null before using it, and events after teardown are dropped.
     */
    private EnterQuiteRoomView mStepInOutView;
    private static final String TAG=EnterLiveHelper.class.getSimpleName();
    /**构造函数*/
    public EnterLiveHelper(Context context, EnterQuiteRoomView enterQuiteRoomView) {
        mContext=context;
        mStepInOutView=enterQuiteRoomView;
    }

    /**
     * The AV room step is started only from the chat-room success callback, never directly from
     * here.
     */
    public void startEnterRoom() {
        joinRongIMChatRoom();
    }

    /**
     * 加入融云聊天室
     */
    private void joinRongIMChatRoom() {
        LiveKit.joinChatRoom(String.valueOf(CurLiveInfo.getRoomNum()), -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // The role is decided by comparing ids. If the room's host id equals the current
                // user's id, this user creates the AV room as host; otherwise the user joins it as
                // a viewer. getHostID() is dereferenced, so CurLiveInfo must hold a host id before
                // entry.
                if(CurLiveInfo.getHostID().equals(MySelfInfo.getInstance().getId())){
                    createAVRoom(CurLiveInfo.getRoomNum());
                }else{
                   joinAVRoom(CurLiveInfo.getRoomNum());
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On chat-room failure the AV room is never attempted and quiteLive is not called.
                // The error is only logged, and it is shown as a toast while a context is still
                // attached.
                SxbLog.standardEnterRoomLog(TAG, "create live im group", LogConstants.STATUS.FAILED  + "", "code：" + errorCode.getValue() + " msg:" + errorCode.getMessage());
                if(mContext != null){
                    Toast.makeText(mContext, "create IM room fail " + errorCode.getValue() + " " + errorCode.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shared by createAVRoom and joinAVRoom, so host and viewer get the same member-change
     * handling; it returns false for every event id.
     */
    private ILiveMemStatusLisenter liveMemStatusLisenter = new ILiveMemStatusLisenter() {
        @Override
        public boolean onEndpointsUpdateInfo(int eventid, String[] updateList) {
            SxbLog.d(TAG, "onEndpointsUpdateInfo. eventid = " + eventid);
            switch (eventid) {
                case TYPE_MEMBER_CHANGE_IN://成员进入房间
                    if (mStepInOutView != null) {
                        mStepInOutView.memberJoinLive(updateList);
                    }
                    break;
                case TYPE_MEMBER_CHANGE_OUT://成员退出房间
                    if (mStepInOutView != null) {
                        mStepInOutView.memberQuiteLive(updateList);
                    }
                    break;
                case TYPE_MEMBER_CHANGE_HAS_CAMERA_VIDEO://成员打开摄像头
                    if (mStepInOutView != null) {
                        mStepInOutView.hasCameraVideo(updateList);
                    }
                    break;
                case TYPE_MEMBER_CHANGE_NO_CAMERA_VIDEO://成员关闭摄像头
                    if (mStepInOutView != null) {
                        mStepInOutView.noCameraVideo(updateList);
                    }
                    break;
                case TYPE_MEMBER_CHANGE_HAS_AUDIO://用户打开mic
                    if (mStepInOutView != null) {
                        mStepInOutView.hasAudio(updateList);
                    }
                    break;
                case TYPE_MEMBER_CHANGE_NO_AUDIO://用户关闭mic
                    if (mStepInOutView != null) {
                        mStepInOutView.noAudio(updateList);
                    }
                    break;
                case TYPE_MEMBER_CHANGE_HAS_SCREEN_VIDEO://屏幕分享开始
                    break;
                case TYPE_MEMBER_CHANGE_NO_SCREEN_VIDEO://屏幕分享结束
                    break;
            };
            return false;
        }
    };

    /**
     * Host path: creates the AV room with the host role, camera id 0, auto focus and
     * imsupport(false). On success it reports enterRoomComplete with the user's id status. On
     * failure it runs the full quiteLive teardown, which also leaves the chat room joined just
     * before.
     */
    private void createAVRoom(int roomNum){
        ILiveRoomOption hostOption = new ILiveRoomOption<>(MySelfInfo.getInstance().getId())
                                 .controlRole("host")
                                 .autoFocus(true)
                                 .imsupport(false)
                                 .authBits(-1L)
                                 .cameraId(0)
                                 .videoRecvMode(1)
                                 .setRoomMemberStatusLisenter(liveMemStatusLisenter);

      ILVLiveManager.getInstance().createRoom(roomNum, hostOption, new ILiveCallBack() {
         @Override
        public void onSuccess(Object data) {
            SxbLog.i(TAG, "create room  ok ");
            if (mStepInOutView != null) {
                mStepInOutView.enterRoomComplete(MySelfInfo.getInstance().getIdStatus(), true);
            }
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
            SxbLog.i(TAG, module + "|create fail " + errMsg + " " + errMsg);
            quiteLive();
        }
     });
  }

    /**
     * Viewer path: joins the AV room by room number with the host id as the option's id, the user
     * role, and camera and mic both left off. Success and failure are handled as in createAVRoom.
     */
    private void joinAVRoom(int avRoomNum) {
        SxbLog.standardEnterRoomLog(TAG, "join av room", "",  "AV room id " + avRoomNum);
        String hostId = CurLiveInfo.getHostID();
        // Resets the local mic flag to match autoMic(false), so the first toggleMic after joining
        // flips it to true and turns the mic on.
        bMicOn = false;
        ILiveRoomOption memberOption = new ILiveRoomOption<>(hostId)
                .imsupport(false)
                .autoCamera(false)
                .controlRole("user")
                .authBits(170L)
                .videoRecvMode(1)
                .autoMic(false)
                .setRoomMemberStatusLisenter(liveMemStatusLisenter);
        ILVLiveManager.getInstance().joinRoom(avRoomNum, memberOption, new ILiveCallBack() {
          @Override
          public void onSuccess(Object data) {
              SxbLog.i(TAG, "join room  ok ");
               if (mStepInOutView != null) {
                  mStepInOutView.enterRoomComplete(MySelfInfo.getInstance().getIdStatus(), true);
                }
            }

              @Override
              public void onError(String module, int errCode, String errMsg) {
                SxbLog.i(TAG, module + "|join fail " + errMsg + " " + errMsg);
                     quiteLive();
                }
              });
    }
    /**
     * Teardown runs in a fixed order: reset the request count, leave the chat room, leave the AV
     * room, then notify the server. Each step is asynchronous and none waits for another. Nothing
     * records that teardown already ran, so when entry fails and onDestory follows, every step
     * runs again.
     */
    public void quiteLive(){
        CurLiveInfo.setCurrentRequestCount(0);
        quiteIMChatRoom();
        quiteAVRoom();
        notifyServerLiveEnd();
    }

    /**
     * The host asks the server to destroy the room by room number, and any other user reports
     * leaving by visit id. Both callbacks are empty, so the outcome is ignored. The user's own id
     * is dereferenced here and must be non-null.
     */
    private void notifyServerLiveEnd(){
        if(MySelfInfo.getInstance().getId().equals(CurLiveInfo.getHostID())){
            HttpRequestModle.sendDestroyLiveRoomRequest(null, String.valueOf(CurLiveInfo.getRoomNum()),new HttpRequestModle.HttpRequestCallBack() {
                @Override
                public void onSuccess(Object object) {

                }
                @Override
                public void onFailure(String errorMsg) {

                }
            });
        }else {
            HttpRequestModle.sendQuitLiveRoomRequest(null, String.valueOf(CurLiveInfo.getVisitId()), new HttpRequestModle.HttpRequestCallBack() {
                @Override
                public void onSuccess(Object object) {

                }
                @Override
                public void onFailure(String errorMsg) {
                }
            });

        }
    }

    /**
     *退出AVSDK房间
     */
    @Override
    public void onDestory() {
        // Teardown is started before the view and context are cleared; callbacks that arrive after
        // this find them null and skip the view.
        quiteLive();
        mStepInOutView=null;
        mContext=null;
    }

    /**
     * Only success reaches the view, through quiteRoomComplete; an AV quit error is dropped
     * without a log or notice.
     */
    private void quiteAVRoom(){
        SxbLog.standardQuiteRoomLog(TAG, "quit av room", "" , "");
        ILVLiveManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mStepInOutView != null) {
                    mStepInOutView.quiteRoomComplete(MySelfInfo.getInstance().getIdStatus(), true);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    /**
     * @function 退出融云聊天室
     */
    private void quiteIMChatRoom(){
        // The chat-room quit result is only logged, for success and failure alike, and nothing is
        // reported to the view.
        LiveKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if(MySelfInfo.getInstance().getIdStatus() == 1) {}
                SxbLog.standardQuiteRoomLog(TAG, "quite im room", LogConstants.STATUS.SUCCEED + "", "room id " + CurLiveInfo.getRoomNum());
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                SxbLog.standardQuiteRoomLog(TAG, "quite im room", LogConstants.STATUS.FAILED + "", "code:" + errorCode.getValue() + " msg:" + errorCode.getMessage() );
            }
        });
    }

    //开关麦克风
    private boolean bMicOn = true;
    /**
     * Returns the locally kept mic flag, not a value read from the SDK. It starts true and is set
     * false only when joining as a viewer; createAVRoom leaves it unchanged.
     */
    public boolean isMicOn(){
        return bMicOn;
    }
    /**
     * Flips the flag, then applies it. With the flag false after joinAVRoom, one call sets it true
     * and enables the mic.
     */
    public void toggleMic() {
        bMicOn = !bMicOn;
        SxbLog.d(TAG, "toggleMic->change mic:" + bMicOn);
        ILiveRoomManager.getInstance().enableMic(bMicOn);
    }

    //开关闪光灯
    private volatile boolean flashLgihtStatus=false;
    /**
     * Toggles the torch on the camera iLive is using. It returns with no change when there is no
     * video control, the camera is not an android.hardware.Camera, its parameters are null, or its
     * handler is not a Handler.
     */
    public void toggleFlashLight(){
        AVVideoCtrl videoCtrl=   ILiveSDK.getInstance().getAvVideoCtrl();
        if (videoCtrl != null) {
            final Object cam = videoCtrl.getCamera();
            if (null == cam || !(cam instanceof Camera)) {
                return;
            }
            // The parameters are read once here on the caller's thread, and the same object is
            // changed and applied inside the Runnable on the camera handler's thread.
            final Camera.Parameters camParam = ((Camera) cam).getParameters();
            if (camParam == null) {
                return;
            }

            final Object camHandler=videoCtrl.getCameraHandler();
            if(camHandler==null || !(camHandler instanceof Handler)){
                return;
            }
            // The status is read and changed on the caller's thread before posting. The camera
            // handler's thread restores it if setParameters fails, and the next toggle retries the
            // same mode.
            if (!flashLgihtStatus) {
                flashLgihtStatus=true;
                ((Handler) camHandler).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Camera.setParameters throws RuntimeException when a parameter is
                            // rejected, which is caught below.
                            camParam.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            ((Camera) cam).setParameters(camParam);
                        } catch (RuntimeException e) {
                            flashLgihtStatus=false;
                            SxbLog.d("setParameters", "RuntimeException");
                        }
                    }
                });
            } else {
                flashLgihtStatus=false;
                ((Handler) camHandler).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            camParam.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            ((Camera) cam).setParameters(camParam);
                        } catch (RuntimeException e) {
                            flashLgihtStatus=true;
                            SxbLog.d("setParameters", "RuntimeException");
                        }
                    }
                });
            }
        }

    }
}
