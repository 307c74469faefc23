/*
 * Keeps a list of user profiles and shows each user's portrait, loaded with Glide and passed
 * through GlideCircleTransform. Callers add users with addUserInfo, check for a user id with
 * isExitLive and drop one with removeUserInfo. Each add or remove refreshes the whole list.
 */
package com.fenlalor.pcn.rongyun.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.glide.GlideCircleTransform;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class LivePhotoListAdapter extends RecyclerView.Adapter {

    private List<UserInfo> list;
    private Context mContext;

    public LivePhotoListAdapter(Context context) {
        super();
        mContext = context;
        list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the item's root view are not
        // applied.
        return new LiveMemberPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_menber,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveMemberPhotoViewHolder liveMemberPhotoViewHolder = (LiveMemberPhotoViewHolder)holder;
        UserInfo userInfo = list.get(position);
        Glide.with(mContext).load(userInfo.getPortraitUri())
                .apply(new RequestOptions().transform(new GlideCircleTransform(mContext))).into(liveMemberPhotoViewHolder.item_live_menber_photo_iv);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class LiveMemberPhotoViewHolder extends RecyclerView.ViewHolder{

        private ImageView item_live_menber_photo_iv;

        public LiveMemberPhotoViewHolder(View itemView) {
            super(itemView);
            item_live_menber_photo_iv = (ImageView)itemView.findViewById(R.id.item_live_menber_photo_iv);
        }
    }

    /**
     * Adds without checking for duplicates; callers that want one entry per user should test
     * isExitLive first.
     */
    public void addUserInfo(UserInfo userInfo) {
        list.add(userInfo);
        notifyDataSetChanged();
    }

    /**
     * Scans the list in order and compares user ids with equals, returning false for an empty
     * list; every stored user must have a non-null id.
     */
    public boolean isExitLive(String userId) {
        boolean isExit =false;
        for (UserInfo userInfo :list) {
            if(userInfo.getUserId().equals(userId)){
                isExit = true;
                break;
            }
        }
        return isExit;
    }
    public void removeUserInfo(String userId) {
        for (UserInfo userInfo :list) {
            if(userInfo.getUserId().equals(userId)){
                // The break right after remove is required, because going on with the for-each
                // over the just-changed list would throw ConcurrentModificationException; only the
                // first match is removed.
                list.remove(userInfo);
                break;
            }
        }
        // Refreshes even when no user matched.
        notifyDataSetChanged();
    }

}
