/*
 * Lets the user edit the websites on one desktop, shown in a five-column grid built from the list
 * the caller passes in. Two tabs switch between a delete mode and a modify mode. A tap in delete
 * mode, or a tap on a row's delete icon, sends a delete request and removes the row once the
 * server reports success. A long press in delete mode starts a drag, and each move swaps two items
 * locally and on the server; if the request fails, the local swap is undone. In modify mode a tap
 * opens CustomActivity for that website, and every exit path shown reports RESULT_OK to the
 * caller.
 */
package com.fenlalor.pcn.remodeling.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.listener.ItemDragHelperCallBack;
import com.fenlalor.pcn.listener.OnChannelDragListener;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.activity.CustomActivity;
import com.fenlalor.pcn.ui.adapter.MyDeskCompileAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述:自订制编辑页面
 */
public class MyDeskCompileActivity extends BaseActivity implements OnChannelDragListener {

    /**
     * Extra keys that a caller puts in the start intent: the desktop id as an int, and the website
     * list as a Parcelable ArrayList.
     */
    public static final String MY_DESKTOP_ID = "desktop_id";
    public static final String DATA_LIST = "dataList";

    @BindView(R.id.deleteTv)
    TextView deleteTv;
    @BindView(R.id.modificationTv)
    TextView modificationTv;
    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;

    //标志是否是删除状态
    private boolean isDel = true;

    private ItemTouchHelper mItemTouchHelper;
    private MyDeskCompileAdapter mAdapter;
    private int spanCount = 5;

    /**
     * Desktop id read from the extras; it is sent with each delete and swap request and is
     * forwarded to CustomActivity.
     */
    private int desktopid;
    /**
     * The activity changes this list by position and then notifies mAdapter with those same
     * positions, so the list and the grid must stay in step.
     */
    private ArrayList<DesktopBean.WebsitesBean> websitesBeanList;
    private int mCurrentposition;

    @Override
    public int getContentView() {
        return R.layout.activity_desktop_compile;
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (!ObjectUtils.isEmpty(extras)) {
            desktopid = extras.getInt(MY_DESKTOP_ID);
            websitesBeanList = extras.getParcelableArrayList(DATA_LIST);
            //隐藏最后一条自定义数据
            websitesBeanList.remove(websitesBeanList.size() - 1);
        }
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initDesktopCompile();
    }


    @Override
    public BasePresenter createPresenter() {
        // No presenter, view or model is created; the requests further down go directly through
        // NetWorkManager.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }

    /**
     * 初始化网格、拖动调序及点击删除/修改
     */
    private void initDesktopCompile() {
        itemRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        mAdapter = new MyDeskCompileAdapter(websitesBeanList);
        itemRecyclerView.setAdapter(mAdapter);
        //滑动调序
        ItemDragHelperCallBack callback = new ItemDragHelperCallBack(this);
        // The callback receives this activity as its listener, so drag moves arrive in onItemMove.
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(itemRecyclerView);
        //长按拖动
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A drag starts only in delete mode; in modify mode a long press starts nothing
                // here.
                if (isDel) {
                    mItemTouchHelper.startDrag(itemRecyclerView.findContainingViewHolder(view));
                }
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The delete reply removes the row of the website it deleted.
                mCurrentposition = position;
                DesktopBean.WebsitesBean websitesBean = websitesBeanList.get(position);
                // The same tap deletes in delete mode and opens the editor in modify mode. Because
                // isDel starts as true, delete is the initial mode.
                if (isDel) {
                    deleteWebSite(MyDeskCompileActivity.this, desktopid, websitesBean.getWebsiteid(), true);
                } else {
                    //跳转自定义
                    DesktopBean.WebsitesBean websitesBean1 = websitesBeanList.get(position);
                    Intent intent = new Intent(MyDeskCompileActivity.this, CustomActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("customType", "modification");
                    bundle.putInt("desktopid", desktopid);
                    bundle.putString("title", websitesBean1.getTitle());
                    bundle.putParcelable("websitesBean", websitesBean1);
                    intent.putExtras(bundle);
                    // onActivityResult matches request code 1002 and closes this screen, whatever
                    // CustomActivity returns.
                    startActivityForResult(intent, 1002);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentposition = position;
                DesktopBean.WebsitesBean websitesBean = websitesBeanList.get(position);
                int id = view.getId();
                // The delete icon deletes without checking isDel, so it works in either mode.
                if (id == R.id.delIconIv) {
                    deleteWebSite(MyDeskCompileActivity.this, desktopid, websitesBean.getWebsiteid(), true);
                }
            }
        });
    }

    //通知数据交换
    @Override
    public void onItemMove(int starPos, int endPos) {
        // The two website ids are read before Collections.swap runs, so they name the pair as it
        // was before the move. For example, a move from 2 to 3 sends the ids at 2 and 3, and
        // afterwards the list holds those two items in reverse order.
        mAdapter.notifyItemMoved(starPos, endPos);
        //顺序调换
        swapWebSiteOrder(this, desktopid, websitesBeanList.get(starPos).getWebsiteid(), websitesBeanList.get(endPos).getWebsiteid(), true);
        Collections.swap(websitesBeanList, starPos, endPos);
    }

    @Override
    public void onStarDrag(RecyclerView.ViewHolder starViewHolder) {

    }

    @Override
    public void onEditLabel(boolean isEdit, String currenLabel, int position) {

    }

    @Override
    public void onModifyLabel(int position, String modifyLabel) {

    }

    @Override
    public void onDeleteLabel(int position) {

    }

    @OnClick({R.id.deleteTv, R.id.modificationTv, R.id.cancelTv, R.id.finishBtn})
    public void onViewClicked(View view) {
        // The two tabs set the mode, restyle both tabs and switch the adapter's edit display.
        // Cancel and finish both close with RESULT_OK, so the caller cannot tell them apart.
        switch (view.getId()) {
            case R.id.deleteTv:
                isDel = true;
                updateView();
                mAdapter.startEditMode(isDel);
                break;
            case R.id.modificationTv:
                isDel = false;
                updateView();
                mAdapter.startEditMode(isDel);
                break;
            case R.id.cancelTv:
            case R.id.finishBtn:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * The active tab gets the blue_shape drawable and white text. The other tab gets the
     * blue_line_white_bg drawable and gray hint text.
     */
    private void updateView() {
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1002 is handled, and resultCode and data are ignored; any return from
        // CustomActivity closes this screen with RESULT_OK.
        if (requestCode == 1002) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK as well, the same as cancel and finish.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Deletes one website from the desktop on the server. context must be an AppCompatActivity
     * because it is cast for RxSubscriber, and isShow is passed through unchanged. The reply is
     * observed on the main thread, so the list and the adapter change on the UI thread.
     */
    public void deleteWebSite(Context context, int desktopid, int websiteids, boolean isShow) {
        Map<String, Object> map = new HashMap<>();
        map.put("desktopid", desktopid);
        map.put("websiteids", websiteids);
        NetWorkManager.getRequest()
                .deleleWebSiteMy(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // When isSuccess is false, the list is left as it was.
                        if (data.isSuccess()){
                            // The row is found by website id rather than by the tapped position,
                            // because drags or other deletes may have moved it while the request
                            // was in flight. Only the first match is removed, and nothing changes
                            // if the id is no longer present.
                            for (int i = 0; i < websitesBeanList.size(); i++) {
                                if (websitesBeanList.get(i).getWebsiteid() == websiteids) {
                                    websitesBeanList.remove(i);
                                    mAdapter.notifyItemRemoved(i);
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * website1 and website2 are website ids, not positions. A failed reply swaps the two items back in the list.
     */
    public void swapWebSiteOrder(Context context, int desktopid, int website1, int website2, boolean isShow) {
        // The reply is delivered on the main thread after onItemMove has returned, so by the time
        // onFail runs the local list already holds the swapped order.
        Map<String, Object> map = new HashMap<>();
        map.put("desktopid", desktopid);
        map.put("website1", website1);
        map.put("website2", website2);
        NetWorkManager.getRequest()
                .swapWebSiteOrderMy(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        data.isSuccess();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // 服务器调换失败时恢复本地顺序
                        int pos1 = -1;
                        int pos2 = -1;
                        for (int i = 0; i < websitesBeanList.size(); i++) {
                            if (websitesBeanList.get(i).getWebsiteid() == website1) {
                                pos1 = i;
                            } else if (websitesBeanList.get(i).getWebsiteid() == website2) {
                                pos2 = i;
                            }
                        }
                        // If either id is missing, for example after a delete, nothing is
                        // restored. For example, with website1 now at 3 and website2 at 2, the
                        // swap puts them back at 2 and 3, and notifyItemChanged rebinds both rows
                        // in place without a move animation.
                        if (pos1 >= 0 && pos2 >= 0) {
                            Collections.swap(websitesBeanList, pos1, pos2);
                            mAdapter.notifyItemChanged(pos1);
                            mAdapter.notifyItemChanged(pos2);
                        }
                    }
                });
    }
}
