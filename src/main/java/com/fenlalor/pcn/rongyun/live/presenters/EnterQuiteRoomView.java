package com.fenlalor.pcn.rongyun.live.presenters;

import com.tx.avsdk.presenters.viewinface.MvpView;

/**
 * Callbacks from EnterLiveHelper. Member callbacks receive the SDK's updateList unchanged.
 */
public interface EnterQuiteRoomView extends MvpView {
    void enterRoomComplete(int id_status, boolean succ);
    void quiteRoomComplete(int id_status, boolean succ);
    void memberJoinLive(String[] user_info);
    void memberQuiteLive(String[] user_info);
    void hasCameraVideo(String[] user_info);
    void noCameraVideo(String[] user_info);
    void hasAudio(String[] user_info);
    void noAudio(String[] user_info);
}
