/*
 * Renders each pay platform as a row with its icon loaded from a URL, its name, usable balance and
 * a radio button.
 */
package com.fenlalor.pcn.pay;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.utils.GlideUtils;

/**
 * <h2>支付平台</h2>
 */
public class PayWayAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder> {

    public PayWayAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, PayWayBean item) {
        Glide.with(mContext)
                .load(item.getPictureurl())
                .apply(GlideUtils.showPlaceHodlerAndErrorPic())
                .into((ImageView) helper.getView(R.id.ivType));
        helper.setText(R.id.tv_payWay, item.getPursename());
        helper.setText(R.id.tv_balance, mContext.getString(R.string.pay_usable_balance, item.getBalance().toString()));
        // The radio button is reset from the bean on every bind, and taps on it reach the
        // adapter's child click listener rather than toggling any bean here.
        helper.setChecked(R.id.rbPayWay, item.isSelected());
        helper.addOnClickListener(R.id.rbPayWay);
    }
}
