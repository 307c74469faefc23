/*
 * Draws TextImageMessage items in the chat list without a sender portrait. newView inflates the
 * item layout and stores a ViewHolder in the view's tag, and bindView reads that tag to fill in
 * the image, title and content. The image gets the full screen width and a height of 0.618 times
 * that width before Glide loads the photo URL into it. Every such message shows the same summary
 * string in the conversation list, and clicks and long clicks do nothing.
 */
package com.fenlalor.pcn.rongyun;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.fenlalor.pcn.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = TextImageMessage.class, showPortrait = false)
public class TextImageMessageProvider extends IContainerItemProvider.MessageProvider<TextImageMessage> {

    private Context mContext;

    @Override
    public void bindView(View view, int i, TextImageMessage textImageMessage, UIMessage uiMessage) {

        // This depends on newView having set the tag; a view not made by newView has no holder
        // here.
        ViewHolder holder = (ViewHolder) view.getTag();

        int screenWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = holder.mIvPhoto.getLayoutParams();
        layoutParams.width = screenWidth;
        // For example, a 1080 px wide screen gives a height of (int)(1080 × 0.618) = 667 px.
        layoutParams.height = (int) (screenWidth * 0.618);
        holder.mIvPhoto.setLayoutParams(layoutParams);
        Glide.with(view.getContext()).load(textImageMessage.getPhotoUrl()).into(holder.mIvPhoto);
        holder.mTvTitle.setText(textImageMessage.getTitle());
        holder.mTvContent.setText(textImageMessage.getContent());
    }

    @Override
    public Spannable getContentSummary(TextImageMessage data) {
        // The summary is fixed and ignores the message's title and content.
        return new SpannableString("[广播消息]");
    }

    @Override
    public void onItemClick(View view, int i, TextImageMessage textImageMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, TextImageMessage textImageMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        // Inflating with a null parent and attachToRoot false returns the item's root view
        // unattached, so the list can attach it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_text_image_message, null, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mIvPhoto = view.findViewById(R.id.iv_item_text_image_message_photo);
        viewHolder.mTvTitle = view.findViewById(R.id.tv_item_text_image_message_title);
        viewHolder.mTvContent = view.findViewById(R.id.tv_item_text_image_message_content);
        view.setTag(viewHolder);
        return view;
    }


    class ViewHolder {
        ImageView mIvPhoto;
        TextView mTvTitle;
        TextView mTvContent;
    }
}
