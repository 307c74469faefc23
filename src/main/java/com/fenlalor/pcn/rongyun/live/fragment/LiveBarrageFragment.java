/*
 * Renders chat messages as right-to-left scrolling danmaku using DanmakuFlameMaster. onCreateView
 * configures a DanmakuContext that draws each item with an inflated row view, then prepares the
 * DanmakuView and starts it in the prepared callback. addDanmaku(MessageContent) turns a
 * LiveTextMessage into a BarrageContentBean, attaches it as the danmaku's tag, starts Glide loads
 * for the grade icon and avatar, and queues the item one second ahead. Row binding reads the
 * bean's drawables, which Glide fills in later. onPause, onResume and onDestroy pause, resume and
 * release the view.
 */
package com.fenlalor.pcn.rongyun.live.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.glide.GlideCircleTransform;
import com.fenlalor.pcn.rongyun.live.message.LiveTextMessage;
import com.fenlalor.pcn.utils.LiveUserGradeImageShowUtil;

import io.rong.imlib.model.MessageContent;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class LiveBarrageFragment extends Fragment {

    private DanmakuView mDanmakuView;
    private BaseDanmakuParser mParser;
    private DanmakuContext mDanmakuContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_rarrage, null);
        // Limits right-to-left scrolling danmaku to 2 lines on screen.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 2);

        // The true entries for scrolling and fixed-top types are handed to preventOverlapping
        // below.
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);


        mDanmakuView = (DanmakuView) view.findViewById(R.id.sv_danmaku);
        //1、创建配置类实例
        mDanmakuContext = DanmakuContext.create();

        //2、设置配置项--------------------------
        mDanmakuContext.setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)/*适当控制滚动速度，当数量多时*/
                .setCacheStuffer(new ViewCacheStuffer<MyViewHolder>() {
                    @Override
                    public MyViewHolder onCreateViewHolder(int viewType) {//创建多种弹幕的ViewHolder
                        Log.e("DFM", "onCreateViewHolder:" + viewType);
                        // Every viewType inflates the same item_live_msg_text layout.
                        return new MyViewHolder(View.inflate(getContext(), R.layout.item_live_msg_text, null));
                    }

                    @Override
                    public void onBindViewHolder(int viewType, final MyViewHolder viewHolder, BaseDanmaku danmaku, AndroidDisplayer.DisplayerConfig displayerConfig, TextPaint paint) {
                        // The tag is set in addDanmaku and cleared in releaseResource, so it can
                        // be null here; the null check then leaves the row unbound.
                        final BarrageContentBean content = (BarrageContentBean) danmaku.tag;
                        if (content != null){
                            viewHolder.username.setText(content.name);
                            viewHolder.msgText.setText(content.content);
                            // Color and size come from the danmaku itself. The color is black, set
                            // in addDanmaku, and the size is applied in pixels to match the
                            // displayer's units.
                            viewHolder.msgText.setTextColor(danmaku.textColor);
                            viewHolder.msgText.setTextSize(TypedValue.COMPLEX_UNIT_PX, danmaku.textSize);
                            // The images are loaded in addDanmaku and kept on the bean, so they are
                            // set here directly; they stay empty until loaded.
                            viewHolder.item_live_msg_text_grade_iv.setImageDrawable(content.gradeDrawable);
                            viewHolder.item_live_msg_text_photo_iv.setImageDrawable(content.photoDrawable);
                        }
                    }

                    @Override
                    public void releaseResource(BaseDanmaku danmaku) {
                        // 清理弹幕绑定的数据
                        danmaku.tag= null;
                    }

                    @Override
                    public void prepare(BaseDanmaku danmaku, boolean fromWorkerThread) {

                    }
                }, null)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);


        if (mDanmakuView != null) {
            //3、创建解析器
            mParser = new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };

            //准备完成后开始渲染弹幕
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    // Starting only after preparation finishes avoids drawing before the context
                    // and parser are ready.
                    mDanmakuView.start();
                }
            });
            // The callback is registered before prepare, so the prepared event that triggers start
            // is not missed.
            mDanmakuView.prepare(mParser, mDanmakuContext);
            mDanmakuView.showFPS(false);
            mDanmakuView.enableDanmakuDrawingCache(false);
        }
        return view;
    }
    @Override   //控制弹幕的各使用周期
    public void onPause() {
        super.onPause();
        // Pausing is skipped until the view is prepared; onResume likewise resumes only a prepared
        // view that is actually paused.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            // Clearing the field makes later addDanmaku calls return early instead of touching the
            // released view.
            mDanmakuView = null;
        }
    }

    /**
     * Looks up the four child views once per inflated row, so binding only sets their content.
     */
    public class MyViewHolder extends ViewCacheStuffer.ViewHolder  {//自定义的ViewHolder，需继承ViewCacheStuffer.ViewHolder
        private TextView username;
        private TextView msgText;
        private ImageView item_live_msg_text_photo_iv;
        private ImageView item_live_msg_text_grade_iv;

        public MyViewHolder(View view) {
            super(view);
            username = (TextView) view.findViewById(R.id.item_live_msg_text_username_tv);
            msgText = (TextView) view.findViewById(R.id.item_live_msg_text_msg_tv);
            item_live_msg_text_photo_iv = (ImageView) view.findViewById(R.id.item_live_msg_text_photo_iv);
            item_live_msg_text_grade_iv = (ImageView) view.findViewById(R.id.item_live_msg_text_grade_iv);
        }
    }
    /**
     * The content must be a LiveTextMessage whose user info has a portrait URI; any other type
     * fails on the cast, and a null URI fails on toString.
     */
    public void addDanmaku(MessageContent content) {
        LiveTextMessage liveTextMessage = (LiveTextMessage) content;
        addDanmaku(false, new BarrageContentBean(liveTextMessage.getUserInfo().getName(), liveTextMessage.getContent(), liveTextMessage.getUserInfo().getPortraitUri().toString(),liveTextMessage.getUserGradeId()));
    }

    private void addDanmaku(boolean islive, BarrageContentBean content) {
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL,
                mDanmakuContext);
        // Gives up silently if the factory returned no danmaku or the view was already released in
        // onDestroy.
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        danmaku.setTag(content);
        // The image loads finish later, so the first bind may show empty image views until the
        // drawables arrive.
        loadImages(content);
        // for live danmaku
        danmaku.isLive = true;
        // Scheduled one second after the view's current time, so the item enters shortly after it
        // is added.
        danmaku.setTime(mDanmakuView.getCurrentTime() + 1000);
        danmaku.textColor = Color.BLACK;
        danmaku.textShadowColor = 0;
        danmaku.priority = 1;
        mDanmakuView.addDanmaku(danmaku);
    }

    private void loadImages(final BarrageContentBean content) {
        // The loads are posted to the UI thread because Glide's into() must be called on the main
        // thread, and addDanmaku may run on any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The grade icon is a drawable resource id looked up from the user's grade id.
                Glide.with(getContext())
                        .load(LiveUserGradeImageShowUtil.getGradeImageResIdForUserGradeName(content.gradeId))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                content.gradeDrawable = resource;
                            }
                        });
                // The avatar is loaded from the portrait URI string and cropped to a circle by
                // GlideCircleTransform.
                Glide.with(getContext()).load(content.photo).apply(new RequestOptions().transform(new GlideCircleTransform(getContext())))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                content.photoDrawable = resource;
                            }
                        });
            }
        });
    }
    /**
     * Carries one message's text together with its images. The text fields are set once in the
     * constructor. The drawables are volatile because Glide callbacks write them on the main
     * thread, while danmaku rendering may read them on another thread.
     */
    public class BarrageContentBean {
        public BarrageContentBean(String name, String content,String photo,int gradeId){
            this.name = name;
            this.content = content;
            this.photo = photo;
            this.gradeId = gradeId;
        }
        public String name;
        public String content;
        public String photo;
        public int gradeId;
        public volatile Drawable photoDrawable;
        public volatile Drawable gradeDrawable;
    }
}
