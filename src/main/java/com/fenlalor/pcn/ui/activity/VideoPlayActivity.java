/*
 * Plays one video full-page with Jzvd, using a URL and a cover image passed in by actionStart.
 * initData sets up the player and starts playback, and it registers this activity for full-screen
 * changes, which hide or show the back button. Leaving the foreground releases every Jzvd player,
 * and the back key first lets the player handle it.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.view.video.MyJzvdStd;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener, MyJzvdStd.onFullScreen {

    public static final String URL = "url";
    public static final String VIDEO_IMG = "video_img";

    @BindView(R.id.jz_video)
    MyJzvdStd myJzvdStd;
    @BindView(R.id.ly_back)
    RelativeLayout ly_back;

    private String mVideoUrl = "";
    private String mVideoImg = "";


    /**
     * Puts both values in a Bundle under URL and VIDEO_IMG, which are the keys initData reads.
     */
    public static void actionStart(Context context, String videoUrl, String videoImg) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(URL, videoUrl);
        bundle.putString(VIDEO_IMG, videoImg);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        mVideoUrl = getIntent().getStringExtra(URL);
        mVideoImg = getIntent().getStringExtra(VIDEO_IMG);
        // Concatenating with "" means a missing extra becomes the text "null" rather than a null
        // reference.
        myJzvdStd.setUp(mVideoUrl+"","");
        Glide.with(this).load(mVideoImg+"").into(myJzvdStd.thumbImageView);
        // Playback starts as soon as the data is set up, with no tap needed.
        myJzvdStd.initStartPlay();
        myJzvdStd.setOnFullScreen(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player, not just this one, whenever the activity pauses.
        Jzvd.releaseAllVideos();    //释放所有的视频
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, for example by
        // leaving full screen; only otherwise does the activity close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.ly_back})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ly_back:
                finish();
                break;
        }
    }

    @Override
    public void fullScreenState(boolean isFull) {
       // The back button is hidden in full screen and shown again when full screen ends.
       if(isFull){
           ly_back.setVisibility(View.GONE);
       }else{
           ly_back.setVisibility(View.VISIBLE);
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
