/*
 * Extends the JzvdStd player with a direct start call and one full-screen listener. Each switch to
 * or from full screen first runs the library's own handling, then reports true or false.
 */
package com.fenlalor.pcn.view.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 视频播放器：initStartPlay() 直接开始播放，进入/退出全屏时通知 onFullScreen。
 */
public class MyJzvdStd extends JzvdStd {

    private onFullScreen mOnFullScreen;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initStartPlay() {
        startVideo();
    }

    /**
     * Only one listener is held; a later call replaces it, and null turns reporting off.
     */
    public void setOnFullScreen(onFullScreen listener) {
        mOnFullScreen = listener;
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        if (mOnFullScreen != null) {
            mOnFullScreen.fullScreenState(true);
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        if (mOnFullScreen != null) {
            mOnFullScreen.fullScreenState(false);
        }
    }

    public interface onFullScreen {
        void fullScreenState(boolean isFull);
    }
}
