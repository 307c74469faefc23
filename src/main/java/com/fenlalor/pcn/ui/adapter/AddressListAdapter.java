/*
 * Binds each contact entry to a row showing an avatar, name, mobile number, and either a grade
 * badge or an invitation icon. Entries whose isPCNUser() is true get the badge, and the others get
 * the invite icon, whose click passes the mobile number to the invitation listener. The checkbox
 * and row clicks are wired only if a multiple-select listener is already set when the row binds.
 * Row clicks then report the layout position and mobile number to that listener.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.SelectFriendBean;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.utils.PBelieveHelper;
import com.fenlalor.pcn.utils.Utils;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<SelectFriendBean, BaseViewHolder> {
    /**
     * Set through setOnMultipleSelectListener. When it is null at bind time, the checkbox is
     * hidden and row clicks are not wired, so set it before rows bind or refresh afterwards.
     */
    private onMultipleSelectListener mOnMultipleSelectListener;
    /**
     * Read at click time rather than bind time, so it may be set after rows are already bound.
     */
    private onInvitationListener mOnInvitationListener;

    public AddressListAdapter(int layoutResId, @Nullable List<SelectFriendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectFriendBean item) {
        FriendInfo info = item.getFriendInfo();

        // Avatar placeholder shown while the image loads and when no image arrives.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.default_avatar);

        // For isPCNUser() entries, a non-empty item photo wins over the friend record's app photo.
        // Other entries always use the app photo.
        if (item.isPCNUser()) {

            if (Utils.isEmpty(item.getPhoto())) {
                Glide.with(mContext).load(info.getAppphoto()).apply(options).into((ImageView) holder.getView(R.id.iv_profile));
            } else {
                Glide.with(mContext).load(item.getPhoto()).apply(options).into((ImageView) holder.getView(R.id.iv_profile));
            }
        } else {
            Glide.with(mContext).load(info.getAppphoto()).apply(options).into((ImageView) holder.getView(R.id.iv_profile));
        }
        TextView tvLevel = holder.getView(R.id.tv_level);
        View viewSeat = holder.getView(R.id.view_seat);
        holder.setText(R.id.tv_name, PBelieveHelper.getName(info));
        holder.setText(R.id.tv_phone, item.getFriendInfo().getMobileno());
        CheckBox cbSelect = holder.getView(R.id.checkbox);

        if (mOnMultipleSelectListener != null) {
            cbSelect.setVisibility(View.VISIBLE);
            cbSelect.setChecked(item.isSelector());
            // Reports getLayoutPosition() at click time rather than the position at bind, so the
            // value follows the row if items move.
            holder.setOnClickListener(R.id.ly_address_list, v -> {
                mOnMultipleSelectListener.onMultipleSelect(holder.getLayoutPosition(), item.getFriendInfo().getMobileno());
                item.setSelector(item.isSelector());
            });
        } else {
            cbSelect.setVisibility(View.GONE);
        }

        ImageView ivInvitation = holder.getView(R.id.iv_invitation);

        ivInvitation.setOnClickListener(view -> {
            if (mOnInvitationListener != null) {
                mOnInvitationListener.onInvitation(item.getFriendInfo().getMobileno());
            }
        });

        // Both views are set on every bind because a recycled row keeps the previous row's
        // visibility.
        if (item.isPCNUser()) {
            tvLevel.setVisibility(View.VISIBLE);
            ivInvitation.setVisibility(View.GONE);
            PBelieveHelper.setGradeBackground(tvLevel, item.getGradename());

        } else {
            tvLevel.setVisibility(View.GONE);
            ivInvitation.setVisibility(View.VISIBLE);
        }

        // Layout positions count any header rows. For example, with one header and 10 entries, the
        // last entry sits at position 10 and only it shows the spacer view.
        if (holder.getLayoutPosition() == getData().size()) {

            viewSeat.setVisibility(View.VISIBLE);
        } else {
            viewSeat.setVisibility(View.GONE);
        }

    }

    public void setOnMultipleSelectListener(onMultipleSelectListener onMultipleSelectListener) {
        mOnMultipleSelectListener = onMultipleSelectListener;
    }

    public interface onMultipleSelectListener {
        void onMultipleSelect(int position, String moblieno);

    }

    public void setOnInvitationListener(onInvitationListener onInvitationListener) {
        mOnInvitationListener = onInvitationListener;
    }

    public interface onInvitationListener {
        void onInvitation(String moblieno);

    }

}
