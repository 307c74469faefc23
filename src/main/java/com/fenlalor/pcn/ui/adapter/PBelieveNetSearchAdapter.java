/*
 * Shows each search option as an icon and a name, both taken straight from the bean.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.PBelieveNetSearchBean;

import java.util.List;

public class PBelieveNetSearchAdapter extends BaseQuickAdapter<PBelieveNetSearchBean, BaseViewHolder> {
    public PBelieveNetSearchAdapter(int layoutResId, @Nullable List<PBelieveNetSearchBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PBelieveNetSearchBean item) {
        // getSearchIcon must return a drawable resource id, since it goes to setImageResource.
        helper.setImageResource(R.id.iv_find_people, item.getSearchIcon());
        helper.setText(R.id.tv_find_people, item.getSearchName());
    }
}
