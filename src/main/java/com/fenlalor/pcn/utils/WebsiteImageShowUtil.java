/*
 * Maps text stored for a website entry onto bundled Android resources. A color name picks the
 * background drawable of a view, and an icon path picks a local drawable that Glide loads into an
 * ImageView. Both methods compare the string against fixed literals in an if/else chain and apply
 * the first match. When nothing matches they do nothing, so a reused view keeps whatever
 * background or image it had before.
 */
package com.fenlalor.pcn.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenlalor.pcn.R;

public class WebsiteImageShowUtil {

    /**
     * 根据背景颜色名称设置控件的背景资源
     */
    public static void setBackgroundResourceWithView(View backGroundView, String backGroundResourceStr) {
        // Because equals is called on the argument, a null name throws NullPointerException; the
        // literal names match case-sensitively.
        String nowBackGroundStr = backGroundResourceStr;
        if (nowBackGroundStr.equals("icon_black")) {
            backGroundView.setBackgroundResource(R.drawable.textview_style_black);
        } else if (nowBackGroundStr.equals("icon_blue")) {
            backGroundView.setBackgroundResource(R.drawable.textview_style_blue);
        } else if (nowBackGroundStr.equals("icon_brown")) {
            backGroundView.setBackgroundResource(R.drawable.textview_style_brown);
        } else if (nowBackGroundStr.equals("icon_green")) {
            backGroundView.setBackgroundResource(R.drawable.textview_style_green);
        } else if (nowBackGroundStr.equals("icon_newwhite")) {
            backGroundView.setBackgroundResource(R.drawable.textview_style_newwhite);
        } else if (nowBackGroundStr.equals("icon_orange")) {
            backGroundView.setBackgroundResource(R.drawable.textview_style_orange);
        } else if (nowBackGroundStr.equals("icon_pink")) {
            backGroundView.setBackgroundResource(R.drawable.textview_style_pink);
        } else if (nowBackGroundStr.equals("icon_red")) {
            backGroundView.setBackgroundResource(R.drawable.textview_style_red);
        } else if (nowBackGroundStr.equals("icon_verywhite")) {
            // icon_verywhite and icon_white use the same drawable as icon_newwhite, so these three
            // names look alike.
            backGroundView.setBackgroundResource(R.drawable.textview_style_newwhite);
        }else if (nowBackGroundStr.equals("icon_white")) {
            backGroundView.setBackgroundResource(R.drawable.textview_style_newwhite);
        }else if(nowBackGroundStr.equals("baise")){
            // Resource id 0 removes the background instead of drawing one.
            backGroundView.setBackgroundResource(0);
        }
        else if(nowBackGroundStr.equalsIgnoreCase(Configure.ADD_NEW_RECOMMENT_WEBSITE_ICONCOLOR)){
            // Unlike the names above, the Configure constant is compared ignoring case, and it is
            // checked last, so an earlier literal with the same text would take its branch first.
            backGroundView.setBackgroundResource(0);
        }
    }

    /**
     * 根据图标路径加载对应的本地图标
     */
    public static void setSrcResourceWithView(Context context, ImageView srcView, String srcResourceStr) {
        // A null path throws NullPointerException at the first comparison; paths match ignoring
        // case, so /IMAGES/ICONS/APPLE_W.PNG also loads p8apple.
        String nowSrcResourceStr = srcResourceStr;
        if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/2drink_w.png")) {
            // Drawable names do not follow the path names: 2drink_w loads p1drink and 2rings_w
            // loads p3rings, so each entry is an explicit pair that cannot be derived from the
            // path.
            Glide.with(context).load(R.drawable.p1drink).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/2people_w.png")) {
            Glide.with(context).load(R.drawable.p2people).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/3people_w.png")) {
            Glide.with(context).load(R.drawable.p3people).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/2rings_w.png")) {
            Glide.with(context).load(R.drawable.p3rings).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/3books_w.png")) {
            Glide.with(context).load(R.drawable.p5books).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/401k_w.png")) {
            Glide.with(context).load(R.drawable.p6k).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/anchor_w.png")) {
            Glide.with(context).load(R.drawable.p7anchor).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/apple_w.png")) {
            Glide.with(context).load(R.drawable.p8apple).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/archery_w.png")) {
            Glide.with(context).load(R.drawable.p9archery).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/art_w.png")) {
            Glide.with(context).load(R.drawable.p10art).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/at_w.png")) {
            Glide.with(context).load(R.drawable.p11at).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/badge_w.png")) {
            Glide.with(context).load(R.drawable.p12badge).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/badminton_w.png")) {
            Glide.with(context).load(R.drawable.p13badminton).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/bag1_w.png")) {
            Glide.with(context).load(R.drawable.p14bag).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/ballpool_w.png")) {
            Glide.with(context).load(R.drawable.p15ballpool).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/bar_w.png")) {
            Glide.with(context).load(R.drawable.p16bar).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/barrel_w.png")) {
            Glide.with(context).load(R.drawable.p17barrel).into(srcView);
        } else if (nowSrcResourceStr.equalsIgnoreCase("/images/icons/basket_w.png")) {
            // Glide.with(context) ties the load to that context's lifecycle and finishes
            // asynchronously, so the image may appear after this method has returned.
            Glide.with(context).load(R.drawable.p18basket).into(srcView);
        }
    }

}
