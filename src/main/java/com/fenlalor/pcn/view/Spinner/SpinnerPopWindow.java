/*
 * A focusable popup that holds a vertical RecyclerView. The constructor's init inflates and
 * configures the popup, and MySpinner then passes the adapter through setAdatper before each
 * showAsDropDown. Width and height start as wrap content, and the caller later overrides the
 * width.
 */
package com.fenlalor.pcn.view.Spinner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenlalor.pcn.R;

public class SpinnerPopWindow extends PopupWindow {
    private Context mContext;
    private RecyclerView mListView;
    private SpinnerAdapter mAdapter;

    public SpinnerPopWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Relies on init having created mListView, which the constructor guarantees; any earlier
     * adapter is replaced.
     */
    public void setAdatper(SpinnerAdapter adapter) {
        mAdapter = adapter;
        mListView.setAdapter(mAdapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void init() {

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.spiner_window_layout, null);
        setContentView(convertView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Fully transparent background; with a non-null background the focusable popup closes on
        // an outside touch or Back.
        ColorDrawable dw = new ColorDrawable(0x00);
        setBackgroundDrawable(dw);
        // setElevation exists only from API 21, which is the level the annotation on init records.
        this.setElevation(50);
        mListView = (RecyclerView) convertView.findViewById(R.id.listview);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
    }

}
