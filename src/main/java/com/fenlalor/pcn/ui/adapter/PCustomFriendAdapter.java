/*
 * Binds friend rows from PKeFriendBean with name, phone, a grade label styled by PBelieveHelper,
 * an avatar and a message icon. A tap on the icon sends the row's node id and name to the listener
 * passed in, and if that listener is null the tap is ignored.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.PKeFriendBean;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.PBelieveHelper;

import java.util.List;

public class PCustomFriendAdapter extends BaseQuickAdapter<PKeFriendBean, BaseViewHolder> {

    /**
     * May be null; it is checked only when the icon is tapped.
     */
    private onMessageClickListener mOnMessageClickListener;

    public interface onMessageClickListener {
        void onMessageClick(String nodeId, String name);
    }

    public PCustomFriendAdapter(int layoutResId, @Nullable List<PKeFriendBean> data, onMessageClickListener onMessageClickListener) {
        super(layoutResId, data);
        mOnMessageClickListener = onMessageClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PKeFriendBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhones());

        TextView textView = helper.getView(R.id.tv_level);

        PBelieveHelper.setGradeBackground(textView, item.getGradename());

        QMUIRadiusImageView imageView = helper.getView(R.id.iv_profile);
        Glide.with(mContext).load(item.getPhoto()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(imageView);

        // The click listener is replaced on every bind, so it always refers to the item now bound
        // to this view.
        helper.getView(R.id.iv_message).setOnClickListener(v -> {
            if (mOnMessageClickListener != null) {
                mOnMessageClickListener.onMessageClick(item.getNodeid(), item.getName());
            }
        });
    }
}
