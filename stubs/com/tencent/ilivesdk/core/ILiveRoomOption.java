// Stand-in for Tencent iLiveSDK/AVSDK (not served by Maven): only the members PCN calls.
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveMemStatusLisenter;

/** Room options for a room that is never opened, so they are not kept. */
public class ILiveRoomOption<T> {
    public ILiveRoomOption(String hostId) {
    }

    public ILiveRoomOption<T> controlRole(String role) {
        return this;
    }

    public ILiveRoomOption<T> autoFocus(boolean autoFocus) {
        return this;
    }

    public ILiveRoomOption<T> autoCamera(boolean autoCamera) {
        return this;
    }

    public ILiveRoomOption<T> autoMic(boolean autoMic) {
        return this;
    }

    public ILiveRoomOption<T> imsupport(boolean imSupport) {
        return this;
    }

    public ILiveRoomOption<T> authBits(long authBits) {
        return this;
    }

    public ILiveRoomOption<T> cameraId(int cameraId) {
        return this;
    }

    public ILiveRoomOption<T> videoRecvMode(int mode) {
        return this;
    }

    public ILiveRoomOption<T> setRoomMemberStatusLisenter(ILiveMemStatusLisenter listener) {
        return this;
    }
}
