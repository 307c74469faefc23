/*
 * Binds the header items above the address list, sized so four fit across the screen. An item with
 * a null or empty node id acts as an add entry, with a fixed invite image and a fixed label. Any
 * other item shows its name with either its photo or a default group icon.
 */
package com.fenlalor.pcn.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.PKeFriendBean;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.Utils;

/**
 * 地址列表头部适配器
 */
public class AddressListHeaderAdapter extends BaseQuickAdapter<PKeFriendBean, BaseViewHolder> {
    public AddressListHeaderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PKeFriendBean item) {

        View view = helper.itemView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Four columns share the screen width minus 55dp. For example, 1080px at density 3 gives
        // (1080 - 165) / 4 = 228px per item, and -2 is WRAP_CONTENT.
        lp.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(55)) / 4;
        lp.height = -2;
        view.setLayoutParams(lp);

        // The null test runs first so equals is never called on a null node id.
        if (item.getNodeid() == null || item.getNodeid().equals("")) {
            Glide.with(mContext).load(mContext.getDrawable(R.mipmap.invite_02))
                    .apply(GlideUtils.showPlaceHodlerAndErrorPic()).into((ImageView) helper.getView(R.id.qm_iv_profile));
            helper.setText(R.id.tv_name, "添加");
        } else {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.default_avatar);
            // A non-empty getPhones() value selects the getPhoto() image with the shared
            // placeholder and error image. Otherwise the bundled group icon loads with the avatar
            // placeholder.
            if (!Utils.isEmpty(item.getPhones())) {
                Glide.with(mContext).load(item.getPhoto()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into((ImageView) helper.getView(R.id.qm_iv_profile));
            } else {
                Glide.with(mContext).load(R.mipmap.ic_group_default).apply(options).into((ImageView) helper.getView(R.id.qm_iv_profile));
            }
            helper.setText(R.id.tv_name, item.getName());
        }
    }


    @Override
    public int getItemCount() {
        // Returns the base count unchanged.
        return super.getItemCount();
    }
}
