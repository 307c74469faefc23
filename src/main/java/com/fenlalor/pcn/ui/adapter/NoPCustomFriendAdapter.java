/*
 * Binds friend rows from NoPxinFriendBean: name, phone, a grade label styled by PBelieveHelper, an
 * avatar loaded with Glide, and a message icon. Tapping the icon passes the row's node code to the
 * listener given at construction, and a null listener makes the tap do nothing.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.NoPxinFriendBean;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.PBelieveHelper;

import java.util.List;

public class NoPCustomFriendAdapter extends BaseQuickAdapter<NoPxinFriendBean, BaseViewHolder> {

    /**
     * May be null; it is checked at tap time, not at construction.
     */
    private onMessageClickListener mOnMessageClickListener;

    public interface onMessageClickListener {
        void onMessageClick(String nodecode);
    }

    public NoPCustomFriendAdapter(int layoutResId, @Nullable List<NoPxinFriendBean> data, onMessageClickListener onMessageClickListener) {
        super(layoutResId, data);
        mOnMessageClickListener = onMessageClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoPxinFriendBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhones());
        TextView textView = helper.getView(R.id.tv_level);

        PBelieveHelper.setGradeBackground(textView, item.getGradename());

        QMUIRadiusImageView imageView = helper.getView(R.id.iv_profile);
        Glide.with(mContext).load(item.getPhoto()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(imageView);
        ImageView ivMessage = helper.getView(R.id.iv_message);
        // The icon resource is set on every bind, so recycled views always show the gray message
        // icon.
        ivMessage.setImageResource(R.mipmap.icon_message_gray);
        // A new click listener replaces the old one on each bind, so a recycled view reports the
        // node code of the item it now shows.
        ivMessage.setOnClickListener(view -> {
            if (mOnMessageClickListener != null) {
                mOnMessageClickListener.onMessageClick(item.getNodecode());
            }
        });
    }


}
