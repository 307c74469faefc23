/*
 * A popup holding a list of account strings: setData stores the list and passes it to the adapter
 * through setNewData, and setListener stores a callback whose two methods each receive an account
 * string.
 */
package com.fenlalor.pcn.view.popwindow;

import android.content.Context;
import android.widget.PopupWindow;

import com.fenlalor.pcn.ui.adapter.AccountAdapter;

import java.util.List;

public class AccountChoosePopWindow extends PopupWindow{


    private List<String> datas;
    private AccountAdapter mAdapter;

    private OnItemClickListener mListener;

    public AccountChoosePopWindow(Context context) {

    }

    public void setData(List<String> datas) {
        this.datas = datas;
        mAdapter.setNewData(datas);
    }

    public void setListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener{
        void onTextClick(String account);
        void onDeleteClick(String account);
    }
}
