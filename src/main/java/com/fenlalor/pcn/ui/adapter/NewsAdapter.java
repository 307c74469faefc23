/*
 * Binds each news item to the news_item layout: the creation time as text, the picture loaded by
 * Glide with the shared placeholder and error options, and the title. Only the row at adapter
 * position 0 gets the news icon drawn in front of its title; every other row shows the plain
 * title.
 */
package com.fenlalor.pcn.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.NewsBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public NewsAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.news_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.newsTimeTv, item.getCreatetime());
        Glide.with(mContext).load(item.getPicurl()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into((ImageView) helper.getView(R.id.newsIllustrationIv));
        String title = item.getTitle();
        if (helper.getAdapterPosition() == 0) {
            // A leading space is added so the ImageSpan over range 0..1 covers that space rather
            // than the first letter of the title; e.g. title "Hi" becomes " Hi" and the icon sits
            // on index 0.
            SpannableString span = new SpannableString(" " + title);
            // 0 代表头部插入
            // 获取 drawable
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.news_icon);
            // An ImageSpan draws nothing useful unless its drawable has bounds, so they are set to
            // the drawable's own size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // 设置 drawable
            span.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE),
                    0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.newsHeadlineTv, span);
        } else {
            // Setting the plain title here also replaces any icon span a recycled view carried
            // over from position 0.
            helper.setText(R.id.newsHeadlineTv, title);
        }
    }
}
