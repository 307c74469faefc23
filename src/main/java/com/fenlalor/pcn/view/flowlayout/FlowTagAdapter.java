/*
 * BaseAdapter that inflates one TextView per keyword from the given layout and sends tag clicks to
 * an OnClickListener. addItem and empty also keep a list of recent searches: they update the
 * shared list, save it as JSON (or an empty string) under SPUtils "app_constant"/"searchList", and
 * notify observers so a bound FlowLayout rebuilds.
 */
package com.fenlalor.pcn.view.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 流式标签适配器，每个标签用 layoutId 布局（根控件为 TextView）。
 * addItem/empty 用于最近搜索：新词放最前、去重、最多保留 10 个，并存入 app_constant 的 searchList。
 */
public class FlowTagAdapter extends BaseAdapter {

    private static final int MAX_RECENT = 10;
    private final Context mContext;
    private final int mLayoutId;
    /**
     * The caller's list is kept and changed in place, and must not be null.
     */
    private ArrayList<String> mDatas;
    private OnClickListener mOnClickListener;

    public FlowTagAdapter(Context context, ArrayList<String> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Does not notify observers, so a bound FlowLayout keeps its old views until the next notify.
     */
    public void setDatas(ArrayList<String> datas) {
        mDatas = datas;
    }

    public void addItem(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        // Removing by equality first moves an existing keyword to the front, so it is not listed
        // twice. Matching is case-sensitive.
        mDatas.remove(keyword);
        mDatas.add(0, keyword);
        // Trims from the end. With ten items a..j, adding "k" gives k,a..i, and j is dropped.
        while (mDatas.size() > MAX_RECENT) {
            mDatas.remove(mDatas.size() - 1);
        }
        SPUtils.getInstance("app_constant").put("searchList", new Gson().toJson(mDatas));
        notifyDataSetChanged();
    }

    public void empty() {
        mDatas.clear();
        // Stores an empty string, not "[]", when the list is cleared.
        SPUtils.getInstance("app_constant").put("searchList", "");
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored. The layout's root must be a TextView, or the cast throws.
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        // The keyword is captured at bind time, so a click reports the text shown even after the
        // list changes.
        final String keyword = mDatas.get(position);
        tv.setText(keyword);
        tv.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v, keyword);
            }
        });
        return tv;
    }

    public interface OnClickListener {
        void onClick(View view, String keyword);
    }
}
