/*
 * Lets the user rearrange or delete the tiles of one desktop in a five-column grid, working on
 * either website entries or, when desktopType is 2, CAS entries. initData reads the type, desktop
 * id, title and tile list from the intent extras. initView then builds the adapter, drag helper
 * and listeners from that list. Drags only record their start and end positions; the list is
 * reordered and presenter.moveGrid is sent when the finger lifts. The adapter is told to move the
 * cell when the presenter calls exchange. Deletes are handled the same way: gridClick stores the
 * position and sends the request, and updateDesktop removes that cell when the presenter answers.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.listener.ItemDragHelperCallBack;
import com.fenlalor.pcn.listener.OnChannelDragListener;
import com.fenlalor.pcn.mvp.model.DesktopCompileModel;
import com.fenlalor.pcn.mvp.presenter.DesktopCompilePresenterImpl;
import com.fenlalor.pcn.mvp.view.DesktopCompileView;
import com.fenlalor.pcn.ui.adapter.DesktopCompileAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class DesktopCompileActivity extends BaseActivity<DesktopCompileModel, DesktopCompileView, DesktopCompilePresenterImpl>
        implements OnChannelDragListener, DesktopCompileView, DesktopCompileAdapter.OnGridClickListener {
    @BindView(R.id.deleteTv)
    TextView deleteTv;
    @BindView(R.id.modificationTv)
    TextView modificationTv;
    @BindView(R.id.cancelTv)
    TextView cancelTv;
    @BindView(R.id.topbarLayout)
    LinearLayout topbarLayout;
    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;
    @BindView(R.id.finishBtn)
    Button finishBtn;
    /**
     * True selects delete mode and false selects modify mode; it is toggled by the two top tabs
     * and decides what long clicks and item clicks do.
     */
    private boolean isDel = true;
    private DesktopCompileAdapter mDesktopCompileAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Number of grid columns passed to the GridLayoutManager.
     */
    private int spanCount = 5;
    private ArrayList<DesktopBean.WebsitesBean> websitesBeanList;
    private ArrayList<CASDesktopBean> casDesktopBeanList;
    private boolean isLoad = false;
    private boolean isMove = false;
    private String title="";
    public static  final String DATA_LIST="dataList";


    /**
     * 2 selects the CAS list and its presenter calls; any other value selects the website list.
     */
    private int desktopType ;        // 判断各种类网站类型
    private int desktopid;
    /**
     * Position of the tile whose delete request is in flight, read back by updateDesktop.
     */
    private int currentposition;
    @Override
    protected void initData() {
        // Expects the launching intent to carry extras; only the list that matches desktopType is
        // read, so the other list stays null.
        Bundle extras=getIntent().getExtras();
        desktopType=extras.getInt("desktopType");
        desktopid=extras.getInt("desktopid");
        title=extras.getString("title","");
        if (desktopType!=2){
            websitesBeanList =extras.getParcelableArrayList(DATA_LIST);
        }else{
            casDesktopBeanList=extras.getParcelableArrayList(DATA_LIST);
        }
    }
    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initDesktopCompile();
        // For the CAS type the delete tab is reused as a plain group-edit label with no
        // background, and the modify tab is hidden.
        if (desktopType == 2) {
            deleteTv.setVisibility(View.VISIBLE);
            modificationTv.setVisibility(View.GONE);
            deleteTv.setText(getString(R.string.str_group_edit));
            deleteTv.setTextColor(ContextCompat.getColor(this, R.color.blackTitleColor));
            deleteTv.setBackground(null);
        }
    }



    /**
     * 初始化编辑网格RecyclerView
     */
    private void initDesktopCompile() {
        itemRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        // Entries titled "ADD" are removed through the iterator, which avoids the
        // ConcurrentModificationException a for-each removal would throw. Later click, move and
        // delete handlers index this filtered list by adapter position.
        if (desktopType!=2){
            Iterator<DesktopBean.WebsitesBean> websitesIterator = websitesBeanList.iterator();
            while (websitesIterator.hasNext()) {
                DesktopBean.WebsitesBean websites = websitesIterator.next();
                if (ObjectUtils.equals(websites.getTitle(), "ADD")){
                    websitesIterator.remove();
                }
            }
            mDesktopCompileAdapter = new DesktopCompileAdapter(websitesBeanList , desktopType);
        }else{
            Iterator<CASDesktopBean> casIterator = casDesktopBeanList.iterator();
            while (casIterator.hasNext()) {
                CASDesktopBean casDesktopBean = casIterator.next();
                if (ObjectUtils.equals(casDesktopBean.getTitle(), "ADD")){
                    casIterator.remove();
                }
            }
            mDesktopCompileAdapter=new DesktopCompileAdapter(casDesktopBeanList , desktopType);
        }
        itemRecyclerView.setAdapter(mDesktopCompileAdapter);

        ItemDragHelperCallBack callBack = new ItemDragHelperCallBack(this);
        mItemTouchHelper = new ItemTouchHelper(callBack);
        mItemTouchHelper.attachToRecyclerView(itemRecyclerView);

        mDesktopCompileAdapter.setOnChannelDragListener(this);
        mDesktopCompileAdapter.setOnGridClickListener(this);

        /**
         * 条目长点击事件
         */
        mDesktopCompileAdapter.setOnItemLongClickListener(
                new BaseQuickAdapter.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                        // Drag can start only in delete mode. Returning false leaves the long
                        // press unconsumed.
                        if (isDel) {
                            mDesktopCompileAdapter.longClick(itemRecyclerView.findContainingViewHolder(view));
                        }
                        return false;
                    }
                }
        );

        /**
         * 条目点击事件
         */
        mDesktopCompileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only website tiles in modify mode open CustomActivity for editing. Request code
                // 1002 ties the result back to onActivityResult.
                if (desktopType != 2) {
                    if (isDel) {
                    } else {
                        DesktopBean.WebsitesBean mWebsitesBean = websitesBeanList.get(position);
                        Intent intent = new Intent(DesktopCompileActivity.this, CustomActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("customType", "modification");
                        bundle.putInt("desktopid" , desktopid);
                        bundle.putString("title" , title  );
                        bundle.putParcelable("websitesBean", mWebsitesBean);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1002);
                    }
                }

            }
        });

        /*
         * 拖动结束（手指抬起）时提交交换
         */
        itemRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.dTag("onTouch==","onTouch== event = "+event.getAction());
                // onItemMove only records positions during a drag, so a drag across several cells
                // results in one onMove and one server call, using the last recorded start and
                // end. Returning false lets the RecyclerView and ItemTouchHelper still receive the
                // event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isMove){
                        onMove(starPos,endPos);
                        isMove=false;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public DesktopCompileModel createModel() {
        return new DesktopCompileModel();
    }

    @Override
    public DesktopCompilePresenterImpl createPresenter() {
        return new DesktopCompilePresenterImpl(this);
    }

    @Override
    public DesktopCompileView createView() {
        return this;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_desktop_compile;
    }

    @OnClick({R.id.deleteTv, R.id.modificationTv, R.id.cancelTv ,R.id.finishBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel and finish both report RESULT_OK, so the caller can reload whatever was
            // already changed on the server.
            case R.id.cancelTv:
            case R.id.finishBtn:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.deleteTv:
                // Each tab switches the mode, restyles both tabs and tells the adapter the new
                // mode. It then rebinds every cell so all tiles show the mode at once.
                isDel = true;
                updateView();
                mDesktopCompileAdapter.startEditMode(isDel);
                mDesktopCompileAdapter.notifyDataSetChanged();
                break;
            case R.id.modificationTv:
                isDel = false;
                updateView();
                mDesktopCompileAdapter.startEditMode(isDel);
                mDesktopCompileAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEditLabel(boolean flag, String name, int type) {

    }

    @Override
    public void onModifyLabel(int position, String labelName) {

    }

    @Override
    public void onDeleteLabel(int position) {

    }

    /**
     * 更新视图
     */
    private void updateView() {
        // The selected tab is drawn filled blue with white text, and the other tab is drawn
        // outlined with gray hint text.
        if (isDel) {
            deleteTv.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_shape_round_left_corner));
            modificationTv.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_line_white_bg_right_round_corner));
            deleteTv.setTextColor(ContextCompat.getColor(this, R.color.whiteColor));
            modificationTv.setTextColor(ContextCompat.getColor(this, R.color.grayTxetHintColor));
        } else {
            deleteTv.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_line_white_bg_left_round_corner));
            modificationTv.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_shape_round_right_corner));
            deleteTv.setTextColor(ContextCompat.getColor(this, R.color.grayTxetHintColor));
            modificationTv.setTextColor(ContextCompat.getColor(this, R.color.whiteColor));
        }
    }

    @Override
    public void onStarDrag(RecyclerView.ViewHolder itemHolder) {
        mItemTouchHelper.startDrag(itemHolder);
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        // Stores positions in the shared starPos/endPos fields and sets isMove, which the touch
        // listener checks on ACTION_UP.
        this.starPos=starPos;
        this.endPos=endPos;
        isMove = true;
    }
    private void onMove(int starPos,int endPos){
        this.starPos=starPos;
        this.endPos=endPos;
        DesktopBean.WebsitesBean starWebSite;
        DesktopBean.WebsitesBean endWebSite;
        CASDesktopBean starCasWebSite;
        CASDesktopBean endCasWebSite;
        int starId;
        int endId ;
        // Remove-then-insert shifts the items in between. For example, with [A,B,C,D], start 0 and
        // end 2, A is removed to give [B,C,D] and reinserted at index 2 to give [B,C,A,D]. The ids
        // of A and of C (the tile originally at the end slot) go to the server. The grid itself is
        // redrawn later, in exchange.
        if (desktopType != 2){
            starWebSite = websitesBeanList.get(starPos);
             endWebSite = websitesBeanList.get(endPos);
            websitesBeanList.remove(starPos);
            websitesBeanList.add(endPos , starWebSite);
            starId = starWebSite.getWebsiteid();
            endId = endWebSite.getWebsiteid();
        }else{
            starCasWebSite = casDesktopBeanList.get(starPos);
            endCasWebSite= casDesktopBeanList.get(endPos);
            casDesktopBeanList.remove(starPos);
            casDesktopBeanList.add(endPos , starCasWebSite);
            starId = starCasWebSite.getId();
            endId = endCasWebSite.getId();
        }
        presenter.moveGrid(desktopid ,starId  , endId );
    }
    /*
    * 删除
    */
    @Override
    public void updateDesktop(Object response) {
        // Called when a delete response arrives; it drops the cell at the position gridClick
        // recorded.
        isLoad=true;
        mDesktopCompileAdapter.deleteGrid(currentposition);
    }

    @Override
    public void exchange() {
        // Runs after the presenter handles moveGrid; it animates the move already applied to the
        // list in onMove.
        mDesktopCompileAdapter.notifyItemMoved(starPos , endPos);
    }

    /**
     * Shared by onItemMove, onMove and exchange, so they hold the most recent drag's positions.
     */
    private int starPos ,endPos;

    /**
     * 点击删除网站
     * @param isAddTile
     * @param position
     */
    @Override
    public void gridClick(boolean isAddTile, int position) {
        // The position is saved before the request so the asynchronous updateDesktop callback
        // knows which cell to remove; add tiles send nothing.
        this.currentposition=position;
        if (!isAddTile) {
            if (desktopType == 2) {
                // The numeric id is turned into a String by concatenation, because the delete
                // calls take string ids.
                String websiteid = casDesktopBeanList.get(position)
                        .getId() + "";
                presenter.deleteCas(websiteid);
            } else {
                String websiteid = websitesBeanList.get(position)
                        .getWebsiteid() + "";
                presenter.deleteWebSiteMy(desktopid ,websiteid);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the edit screen, whatever its result code, closes this screen with
        // RESULT_OK.
        if (requestCode == 1002) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
