/*
 * Offers a fixed single-choice set of six recharge amounts, stored as strings, with none selected
 * at first. getView draws each amount as a checkbox labelled with the 元 suffix and swaps the text
 * color by checked state. getSelectAmount returns the first checked amount, and clearStatu
 * unchecks everything except one position, so a click handler sets its own item and then calls
 * clearStatu.
 */
package com.fenlalor.pcn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.fenlalor.pcn.R;

import java.util.ArrayList;

public class ReChargeAmountAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ReChargeAmount> acountList;

    public ReChargeAmountAdapter(Context context) {
        mContext = context;
        acountList = new ArrayList<ReChargeAmount>();
        // Amounts are plain strings such as "50", which getView shows as "50元" and getSelectAmount
        // returns without the suffix.
        acountList.add(new ReChargeAmount("50", false));
        acountList.add(new ReChargeAmount("100", false));
        acountList.add(new ReChargeAmount("500", false));
        acountList.add(new ReChargeAmount("1000", false));
        acountList.add(new ReChargeAmount("5000", false));
        acountList.add(new ReChargeAmount("10000", false));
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

    public String getSelectAmount(){
        // When nothing is checked this placeholder text is returned instead of an empty string, so
        // a caller must tell it apart from a real amount.
        String name = "没有选择面额";
        for (ReChargeAmount reChargeAmountTemp : acountList) {
            if (reChargeAmountTemp.isCheck){
                name= reChargeAmountTemp.getAcount();
                // The scan stops at the first checked item, so if several were checked the
                // earliest in the list is reported.
                break;
            }
        }
        return name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_re_charge, null);
            holder.cb = (CheckBox) convertView.findViewById(R.id.item_re_charge_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.reChargeAmount = acountList.get(position);
        holder.cb.setText(acountList.get(position).getAcount() + "元");
        holder.cb.setChecked(acountList.get(position).isCheck);
        // Checked items get white text and unchecked items get blue. Both colors are set
        // explicitly because a recycled checkbox would otherwise keep its old color.
        if (acountList.get(position).isCheck) {
            holder.cb.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.cb.setTextColor(Color.parseColor("#0068e1"));
        }
        return convertView;
    }

    public class ViewHolder {
        public CheckBox cb;
        public ReChargeAmount reChargeAmount;
    }

    public class ReChargeAmount {
        String acount;
        boolean isCheck;

        public ReChargeAmount(String acount, boolean isCheck) {
            this.acount = acount;
            this.isCheck = isCheck;
        }

        public String getAcount() {
            return acount;
        }

        public void setAcount(String acount) {
            this.acount = acount;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }

    /**
     * This leaves the item at position as it is and clears all the others. With six items and
     * position 2, indexes 0, 1, 3, 4 and 5 become unchecked.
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
