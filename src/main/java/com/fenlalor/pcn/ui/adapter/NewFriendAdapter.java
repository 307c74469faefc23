/*
 * Binds friend-request entries: each row shows the requester's circular avatar, name and message,
 * plus an agree button styled by whether the request's received status is marked read. A read
 * request gets a gray-on-white, disabled already-added button. An unread one gets a white-on-blue,
 * enabled agree button. Button taps reach the adapter's child-click listener, so accepting is
 * handled by whoever registers it.
 */
package com.fenlalor.pcn.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.NewFriendBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class NewFriendAdapter extends BaseQuickAdapter<NewFriendBean, BaseViewHolder> {

    public NewFriendAdapter(int layoutResId, @Nullable List<NewFriendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFriendBean item) {
        TextView tvAgree = helper.getView(R.id.tv_notification_agree);
        // The button is forced visible on every bind, whatever the request's status.
        tvAgree.setVisibility(View.VISIBLE);
        QMUIRadiusImageView qvHead = helper.getView(R.id.cc_photo);
        qvHead.setCircle(true);
        // getUserInfo() and getReceivedStatus() are dereferenced without checks, so each entry
        // must carry both.
        Glide.with(mContext).load(item.getUserInfo().getAppphoto()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(qvHead);

        if (item.getReceivedStatus().isRead()) {
            tvAgree.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
            tvAgree.setTextColor(Color.parseColor("#aeaeae"));
            tvAgree.setText(mContext.getResources().getString(R.string.str_friend_or_group_notification_message_provider_already_add));
            tvAgree.setEnabled(false);
        } else {
            tvAgree.setBackgroundColor(Color.parseColor("#398cff"));
            tvAgree.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
            tvAgree.setText(mContext.getResources().getString(R.string.str_item_friend_or_group_confirm_message_agree));
            // recycled rows may still be disabled from an already-added item
            tvAgree.setEnabled(true);
        }

        // Registered on every bind, but a disabled view delivers no clicks, so only unread
        // requests reach the listener.
        helper.addOnClickListener(R.id.tv_notification_agree);

        helper.setText(R.id.tv_notification_title, item.getUserInfo().getNodename());
        helper.setText(R.id.tv_notification_content, item.getMessage());

    }
}
