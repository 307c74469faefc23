/*
 * Vertical container that shows floating gift entries, with animation when entries are added or
 * removed. It owns a GiftShowManager that gets this layout. addGift wraps the sender and gift
 * fields in a GiftVo and queues it with that manager. start() tells the manager to begin showing
 * gifts, and detaching from the window stops it.
 */
package com.fenlalor.pcn.rongyun.live.widget.gift;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GiftShowAnimationLayout extends LinearLayout {

    /**
     * Created in the constructor, so it is non-null for the layout's whole life.
     */
    private GiftShowManager giftManger;

    public GiftShowAnimationLayout(Context context) {
        this(context, null);
    }

    public GiftShowAnimationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the transition, the manager and the padding are
     * set up however the view is inflated.
     */
    public GiftShowAnimationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 设置 ItemView 加入、移除的动画
        setLayoutTransition(new LayoutTransition());

        // 设置礼物管理
        this.giftManger = new GiftShowManager(getContext(), this);

        // 5dp padding on every side.
        int padding = (int) this.dip2px(5.0F);
        this.setOrientation(VERTICAL);

        this.setPadding(padding, padding, padding, padding);
    }

    /**
     * Adding 0.5 makes the later int cast round to nearest instead of truncating. For example, 5dp
     * at density 3 gives 15.5, which becomes 15; at density 1.5 it gives 8.0, which becomes 8.
     */
    public float dip2px(float dip) {
        float density = this.getContext().getResources().getDisplayMetrics().density;
        return dip * density + 0.5F;
    }

    // 启动礼物飘过动画管理器
    public void start() {
        this.giftManger.showGift();
    }

    // 增加礼物展示
    public void addGift(final String userId, final String userName, final String userPhoto, final String giftPic, final int num, final int giftId,final String content,final int gradgeId) {
        // The anonymous GiftVo captures the final parameters and returns them unchanged.
        this.giftManger.addGift(new GiftVo(){

            @Override
            public String getUserId() {
                return userId;
            }

            @Override
            public String getName() {
                return userName;
            }

            @Override
            public String getUserPhoto() {
                return userPhoto;
            }

            @Override
            public String getGiftPic() {
                return giftPic;
            }

            @Override
            public int getNum() {
                return num;
            }

            @Override
            public int getGiftId() {
                return giftId;
            }


            @Override
            public String generateId() {
                // The id joins user and gift, so repeated sends of the same gift by the same user
                // share an id. For example, user "42" with gift 7 gives "42_7", while the count,
                // content and grade play no part.
                return getUserId() + "_" + getGiftId();
            }

            @Override
            public String getContent() {
                return content;
            }

            @Override
            public int getGrade() {
                return gradgeId;
            }
        });
    }

    // 移除时停止礼物管理器
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(this.giftManger!=null){
            // Stops the manager when the view leaves the window, so it does not keep running
            // without a visible layout.
            this.giftManger.stop();
        }
    }
}
