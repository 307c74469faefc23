/*
 * Binds chat room tiles in a grid, each with a lock icon for rooms that have a password, a person
 * count and a square room picture. The picture size comes from the screen width, the column count
 * and the pixel gap passed to the constructor. A room with no picture URL shows a bundled image.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.ChatRoomBean;

import java.util.List;

public class ChatRoomsListAdapter extends BaseQuickAdapter<ChatRoomBean.ItemBean, BaseViewHolder> {
    /**
     * Gap in pixels between tiles and at both outer edges, used by the width formula below.
     */
    private int leftRight;
    //每行数量
    private int spanCount;

    public ChatRoomsListAdapter(int layoutResId, @Nullable List<ChatRoomBean.ItemBean> data,int spanCount,int leftRight) {
        super(layoutResId,data);
        this.leftRight=leftRight;
        this.spanCount=spanCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomBean.ItemBean item) {
        ImageView photoLockIv = (ImageView) helper.getView(R.id.item_chat_room_list_adapter_photo_lock_iv);
        // Only 0 hides the lock; any other value shows it.
        if (item.getHaspwd() == 0) {
            photoLockIv.setVisibility(View.GONE);
        } else {
            photoLockIv.setVisibility(View.VISIBLE);
        }
        // Inserts the person count into the format pattern from the string resource.
        helper.setText(R.id.item_chat_room_list_adapter_count_tv, String.format(mContext.getResources().getString(R.string.str_people_num),item.getPersoncount()));

        ImageView roomIv = (ImageView) helper.getView(R.id.item_chat_room_list_adapter_photo_iv);
        int screenWidth = ScreenUtils.getScreenWidth();
        // spanCount + 1 gaps and spanCount tiles share the screen width. For example, 1080px with
        // a 30px gap and 3 columns gives (1080 - 120) / 3 = 320px, and integer division drops any
        // remainder.
        int itemWidth= (screenWidth-leftRight*(spanCount+1))/spanCount;
        ViewGroup.LayoutParams layoutParams = roomIv.getLayoutParams();
        layoutParams.width=itemWidth;
        // Height equals width, so every tile is square.
        layoutParams.height=itemWidth;
        roomIv.setLayoutParams(layoutParams);
        // The same image serves as placeholder and error image for both the bundled and the remote
        // picture.
        RequestOptions requestOptions=new RequestOptions().placeholder(R.mipmap.chat_room_placehodler).error(R.mipmap.chat_room_placehodler);
        if(TextUtils.isEmpty(item.getRoompic())){
            Glide.with(mContext).load(R.mipmap.item_chat_room_list_adapter_photo).apply(requestOptions).into(roomIv);
        }else{
            Glide.with(mContext).load(item.getRoompic()).apply(requestOptions).into(roomIv);
        }
    }
}
