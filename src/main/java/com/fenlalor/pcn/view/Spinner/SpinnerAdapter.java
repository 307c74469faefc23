/*
 * Binds each BrowserModel to one row of the popup list; MySpinner creates it with the row layout
 * and its item list, then listens for row clicks.
 */
package com.fenlalor.pcn.view.Spinner;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;

import java.util.List;

public class SpinnerAdapter extends BaseQuickAdapter<BrowserModel, BaseViewHolder> {
    public SpinnerAdapter(int layoutResId, @Nullable List<BrowserModel> data) {
        super(layoutResId, data);
    }

    /**
     * The base adapter calls this for each row, so the row layout must contain both view ids.
     */
    @Override
    protected void convert(BaseViewHolder helper, BrowserModel item) {
        helper.setImageDrawable(R.id.browserIconIv,item.getBrowserIcon());
        helper.setText(R.id.browserTextView,item.getBrowserName());
    }
}
