/*
 * Binds CAS cards in an editing grid, each with a title, a logo and a delete icon. The delete icon
 * shows while edit mode is on, which it is from construction. Taps on it reach the base adapter's
 * item child click listener.
 */
package com.fenlalor.pcn.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class CasCompileAdapter extends BaseQuickAdapter<CASDesktopBean, BaseViewHolder> {
    /**
     * Starts as true, so delete icons show until startEditMode(false) is called.
     */
    private boolean mIsEdit = true;

    public CasCompileAdapter(List<CASDesktopBean> data) {
        super(R.layout.item_desktop_compile, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CASDesktopBean item) {
        QMUIRadiusImageView ivLogo = helper.getView(R.id.cardIconIv);
        ImageView ivDel = helper.getView(R.id.delIconIv);
        helper.setText(R.id.cardNameTv, item.getTitle());
        Glide.with(mContext).load(item.getLogo()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(ivLogo);
        if (mIsEdit) {
            ivDel.setVisibility(View.VISIBLE);
        } else {
            ivDel.setVisibility(View.GONE);
        }
        // Registers the delete icon so its taps reach the adapter's child click listener with this
        // row's position.
        helper.addOnClickListener(R.id.delIconIv);
    }

    public void startEditMode(boolean mIsEdit) {
        this.mIsEdit = mIsEdit;
        // Rebinds every row so each delete icon picks up the new mode.
        notifyDataSetChanged();
    }


}
