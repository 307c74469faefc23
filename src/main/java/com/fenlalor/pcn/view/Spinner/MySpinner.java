/*
 * A compact dropdown whose collapsed view shows only the selected entry's icon; a tap on it opens
 * a popup list of BrowserModel rows anchored below it. init inflates the layout and restores the
 * starting index from the "user_info" preferences. setData must run before the first tap, because
 * both the icon lookup and the adapter use the list it supplies. Choosing a row closes the popup,
 * updates the icon and the position, and notifies the OnItemSelectedListener. The arrow image
 * switches drawables when the popup opens and when it is dismissed.
 */
package com.fenlalor.pcn.view.Spinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlalor.pcn.R;

import java.util.List;

public class MySpinner extends LinearLayout implements BaseQuickAdapter.OnItemClickListener {
    private Context mcontext;
    private RelativeLayout ll_main_tab_top;
    private ImageView bt_dropdown;
    private ImageView tv_value;
    private SpinnerAdapter mAdapter;
    private int mSelectedColor;//被选中时的颜色
    private int mNormalColor;//默认颜色

    private SpinnerPopWindow mSpinerPopWindow;
    private List<BrowserModel> mItems;
    OnItemSelectedListener listener;

    /**
     * Index into mItems of the entry being shown; init seeds it from preferences, and
     * setData(list) relies on it being a valid index into that list.
     */
    private int currentPosition=0;
    View myView;


    public MySpinner(Context context) {
        super(context);
        this.mcontext = context;
        init();
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mcontext = context;
        init();
    }

    /**
     * The container, the icon and the arrow all share this listener, so a tap on any of them opens
     * the popup.
     */
    View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            bt_dropdown.setBackgroundResource(R.mipmap.icon_putdown);//图标变化
            startPopWindow();
        }
    };

    private void init() {
        // This is read before any setData call, so a stored value of 3 makes setData(list) show
        // mItems.get(3); this class never writes the key back.
        currentPosition = SPUtils.getInstance("user_info").getInt("browser",0);
        myView = LayoutInflater.from(mcontext).inflate(R.layout.myspinner_layout, null);
        addView(myView);
        ll_main_tab_top = (RelativeLayout) myView.findViewById(R.id.ll_main_tab_top);
        tv_value = (ImageView) myView.findViewById(R.id.tv_value);
        bt_dropdown = (ImageView) myView.findViewById(R.id.bt_dropdown);
        ll_main_tab_top.setOnClickListener(onClickListener);
        tv_value.setOnClickListener(onClickListener);
        bt_dropdown.setOnClickListener(onClickListener);
    }



    /**
     * 初始化列表数据
     *
     * @param hs_list
     */
    public void setData(List<BrowserModel> hs_list) {
        mItems = hs_list;
        tv_value.setImageDrawable(mItems.get(currentPosition).getBrowserIcon());
    }

    /**
     * Shows the icon at index but leaves currentPosition unchanged, so getCurrentPosition still
     * returns the earlier value.
     */
    public void setData(List<BrowserModel> hs_list,int index) {
        mItems = hs_list;
        tv_value.setImageDrawable(mItems.get(index).getBrowserIcon());
    }


    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;

    }


    /**
     * 显示Popupwindow
     */
    public void startPopWindow() {
        // The adapter is created only on the first open, from mItems as it stands at that moment;
        // the popup window is likewise created once and reused.
        if (mAdapter == null) {
            mAdapter = new SpinnerAdapter(R.layout.spiner_item_layout, mItems);
        }
        if (mSpinerPopWindow == null) {
            mSpinerPopWindow = new SpinnerPopWindow(mcontext);
        }
        mSpinerPopWindow.setAdatper(mAdapter);
        // The listener is re-registered on every open and restores the arrow icon however the
        // popup closes, including after a row is picked.
        mSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bt_dropdown.setBackgroundResource(R.mipmap.icon_putup);
            }
        });
        mAdapter.setOnItemClickListener(this);
        showSpinWindow();
    }


    /**
     * 显示popwindow
     */
    private void showSpinWindow() {
        // Makes the popup a fifth wider than the anchor: a 100 px anchor gives 120 px, and because
        // of integer division a 103 px anchor gives 123 px.
        mSpinerPopWindow.setWidth(myView.getWidth() + myView.getWidth()/5);
        mSpinerPopWindow.showAsDropDown(myView);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public int getCurrentPosition(){
        return currentPosition;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // PopupWindow.dismiss fires the dismiss listener, so the arrow is reset before the
        // selection is recorded and reported.
        mSpinerPopWindow.dismiss();
        currentPosition = position;
        Drawable icon = mItems.get(position).getBrowserIcon();
        tv_value.setImageDrawable(icon);
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }
}
