/*
 * Binds desktop website tiles for an editing screen. Each tile shows its title, its icon loaded
 * from the icon address, a background chosen from the item's color name, and a delete icon. The
 * delete icon's visibility follows one adapter-wide edit flag, which startEditMode changes before
 * redrawing every row. Taps on the delete icon are forwarded to the adapter's child-click listener
 * rather than handled here.
 */
package com.fenlalor.pcn.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class MyDeskCompileAdapter extends BaseQuickAdapter<DesktopBean.WebsitesBean, BaseViewHolder> {


    /**
     * Starts true, so tiles show their delete icons until startEditMode(false) is called.
     */
    private boolean mIsEdit = true;

    public MyDeskCompileAdapter(List<DesktopBean.WebsitesBean> data) {
        super(R.layout.item_desktop_compile, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DesktopBean.WebsitesBean item) {
        QMUIRadiusImageView mQMUIRadiusImageView = helper.getView(R.id.cardIconIv);
        ImageView mImageView = helper.getView(R.id.delIconIv);
        final String title = item.getTitle();
        String iconurl = item.getIconurl();
        String iconcolor = item.getIconcolor();
        helper.setText(R.id.cardNameTv, title);
        Glide.with(mContext).load(iconurl).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(mQMUIRadiusImageView);
        if (mIsEdit) {
            mImageView.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.GONE);
        }
        // Clearing first means a color name that matches none of the branches below leaves no
        // background, instead of the one from the item this recycled view showed before.
        mQMUIRadiusImageView.setBackgroundResource(0);
        MyDeskCompileAdapter.setBackgroundResourceWithView(mQMUIRadiusImageView, iconcolor);
        // Registering the id makes the base adapter report delete-icon taps, with this row's
        // position, to its item-child click listener.
        helper.addOnClickListener(R.id.delIconIv);
    }

    /**
     * Maps a color name to a background drawable on any view. The seven icon_ names each pick
     * their own style, "baise" and "icon_new" remove the background, and any other value leaves
     * the current background untouched. ObjectUtils.equals compares null-safely, so a null name
     * matches nothing.
     */
    public static void setBackgroundResourceWithView(View principalView, String str) {
        if (ObjectUtils.equals(str, "icon_black")) {
            principalView.setBackgroundResource(R.drawable.textview_style_black);
        } else if (ObjectUtils.equals(str, "icon_blue")) {
            principalView.setBackgroundResource(R.drawable.textview_style_blue);
        } else if (ObjectUtils.equals(str, "icon_brown")) {
            principalView.setBackgroundResource(R.drawable.textview_style_brown);
        } else if (ObjectUtils.equals(str, "icon_green")) {
            principalView.setBackgroundResource(R.drawable.textview_style_green);
        } else if (ObjectUtils.equals(str, "icon_orange")) {
            principalView.setBackgroundResource(R.drawable.textview_style_orange);
        } else if (ObjectUtils.equals(str, "icon_pink")) {
            principalView.setBackgroundResource(R.drawable.textview_style_pink);
        } else if (ObjectUtils.equals(str, "icon_red")) {
            principalView.setBackgroundResource(R.drawable.textview_style_red);
        } else if (ObjectUtils.equals(str, "baise")) {
            principalView.setBackgroundResource(0);
        } else if (ObjectUtils.equals(str, "icon_new")) {
            principalView.setBackgroundResource(0);
        }
    }

    /**
     * 是否编辑模式
     */
    public void startEditMode(boolean isEdit) {
        // notifyDataSetChanged rebinds every visible row, which is what reapplies the delete-icon
        // visibility; setting the flag alone would affect only rows bound later.
        this.mIsEdit = isEdit;
        notifyDataSetChanged();
    }
}
