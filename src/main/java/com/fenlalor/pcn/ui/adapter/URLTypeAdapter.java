/*
 * Renders a vertical list of site categories in which selected entries are highlighted with a
 * white background, blue text and the divider line hidden, while the others use light grey with
 * dark text and the line shown. Selection is a SparseBooleanArray keyed by adapter position, which
 * callers change through getBooleanArray and then refresh.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.SystemSiteTypesBean;

import java.util.List;

public class URLTypeAdapter extends BaseQuickAdapter<SystemSiteTypesBean, BaseViewHolder> {
    private SparseBooleanArray mBooleanArray;

    public URLTypeAdapter(List<SystemSiteTypesBean> data) {
        super(R.layout.item_url_type, data);
        mBooleanArray = new SparseBooleanArray(data.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemSiteTypesBean item) {
        helper.setText(R.id.urlTypeTitleTv, item.getTypename());

        if (mBooleanArray.get(helper.getAdapterPosition())) {
            // With true, setGone hides the line, and with false it shows it, so the argument is
            // the opposite of the line's visibility.
            helper.setGone(R.id.urlTypeLine, true);
            helper.setBackgroundColor(R.id.urlTypeTitleTv, ContextCompat.getColor(mContext, R.color.whiteColor));
            helper.setTextColor(R.id.urlTypeTitleTv, ContextCompat.getColor(mContext, R.color.blueColor));
        } else {
            helper.setGone(R.id.urlTypeLine, false);
            helper.setBackgroundColor(R.id.urlTypeTitleTv, ContextCompat.getColor(mContext, R.color.lightGrayColor));
            helper.setTextColor(R.id.urlTypeTitleTv, ContextCompat.getColor(mContext, R.color.blackTxetColor));
        }
    }

    public SparseBooleanArray getBooleanArray() {
        return mBooleanArray;
    }
}
