/*
 * Drives a single-choice list of payment methods, each held as a short code plus a checked flag.
 * The constructor seeds the list, and getView turns each code into a title, hint text, icon and an
 * optional recommendation badge. getPayMethod reports the checked code. clearStatu unchecks every
 * item except the given position, so the caller must set the chosen item's flag itself and then
 * call clearStatu to keep only one choice.
 */
package com.fenlalor.pcn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlalor.pcn.R;

import java.util.ArrayList;

public class PaymentMethodAdapter extends BaseAdapter {

    /**
     * These codes are what getPayMethod returns, and getView compares them by exact,
     * case-sensitive equality.
     */
    public static final String PAYMENTMETHODADAPTER_METHOD_WX = "wx";
    public static final String PAYMENTMETHODADAPTER_METHOD_YINLIAN = "hr";
    public static final String PAYMENTMETHODADAPTER_METHOD_ZHIFUBAO = "alipay";

    private Context mContext;
    private ArrayList<PaymentMethod> acountList;

    public PaymentMethodAdapter(Context context) {
        mContext = context;
        acountList = new ArrayList<PaymentMethod>();
        // Only one method is listed, and it starts checked, so getPayMethod returns "wx" before
        // the user touches anything.
        acountList.add(new PaymentMethod(PAYMENTMETHODADAPTER_METHOD_WX, true));
    }

    @Override
    public int getCount() {
        return acountList.size();
    }

    @Override
    public Object getItem(int position) {
        return acountList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_payment_method, null);
            holder.cb = (CheckBox) convertView.findViewById(R.id.item_payment_method_cb);
            holder.title = (TextView) convertView.findViewById(R.id.item_payment_method_title_tv);
            holder.msg = (TextView) convertView.findViewById(R.id.item_payment_method_msg_tv);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_payment_method_icon_iv);
            holder.icon_tj = (ImageView) convertView.findViewById(R.id.item_payment_method_tj_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PaymentMethod paymentMethod = acountList.get(position);
        // The holder keeps the bound item so click code that gets the holder from the row's tag
        // can reach and flip that item.
        holder.paymentMethod = paymentMethod;
        holder.cb.setChecked(paymentMethod.isCheck);
        // A code that matches none of the three branches leaves the title, text, icon and badge as
        // the recycled row last had them. Each branch sets the badge's visibility because rows are
        // reused.
        if (paymentMethod.getName().equals(PAYMENTMETHODADAPTER_METHOD_WX)) {
            holder.title.setText("微信支付");
            holder.msg.setText("推荐安装微信5.0及以上版本的使用");
            holder.icon_tj.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.pay_wx).into(holder.icon);
        } else if (paymentMethod.getName().equals(PAYMENTMETHODADAPTER_METHOD_ZHIFUBAO)) {
            holder.title.setText("支付宝支付");
            holder.msg.setText("推荐有支付宝账号的用户使用");
            holder.icon_tj.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.pay_zfb).into(holder.icon);
        } else if (paymentMethod.getName().equals(PAYMENTMETHODADAPTER_METHOD_YINLIAN)) {
            holder.title.setText("银行卡支付");
            holder.msg.setText("支持储蓄卡、信用卡、限额由银行决定");
            holder.icon_tj.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.pay_bank).into(holder.icon);
        }
        return convertView;
    }

    public class ViewHolder {
        public CheckBox cb;
        public PaymentMethod paymentMethod;
        public TextView title;
        public TextView msg;
        public ImageView icon;
        public ImageView icon_tj;
    }

    /**
     * If several items are checked, the last one in list order wins. If none is checked, the
     * result is the empty string.
     */
    public String getPayMethod() {
        String payMethodStr = "";
        for (PaymentMethod paymentMethod : acountList) {
            if (paymentMethod.isCheck) {
                payMethodStr = paymentMethod.getName();
            }
        }
        return payMethodStr;
    }

    public class PaymentMethod {
        String name;
        boolean isCheck;

        public PaymentMethod(String name, boolean isCheck) {
            this.name = name;
            this.isCheck = isCheck;
        }

        public String getName() {
            return name;
        }

        public void setName(String acount) {
            this.name = acount;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }

    /**
     * The item at position is left untouched rather than set to checked. With three items and
     * position 1, items 0 and 2 are cleared. A position outside the list clears every item.
     */
    public void clearStatu(int position) {
        for (int i = 0; i < acountList.size(); i++) {
            if (i != position) {
                acountList.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }
}
