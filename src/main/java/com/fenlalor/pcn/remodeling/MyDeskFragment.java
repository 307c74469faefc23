/*
 * Shows the user's desks (DesktopBean) as a horizontal tab strip, and the selected desk's
 * WebsitesBean entries in a 5-column grid. The cached JSON from AppDataUtils.getDeskTopMy() fills
 * both at start, then presenter.getMyDesk(true,"") replaces them through showMyDeskView, which
 * rewrites that cache. mTabSelectPosition indexes mDesktopBeans, and the tab adapter's boolean
 * array marks the highlighted tab, so every callback that adds, removes, reorders or reselects a
 * tab updates both. onItemMove and onDeleteLabel store positions before calling the presenter, and
 * moveLabel and deleteLabel later apply the change with those stored positions. Tapping a blank
 * tile opens WebsiteActivity, long-pressing a titled one opens MyDeskCompileActivity, and an OK
 * result from either reloads and posts RefreshMyDeskEvent.
 */
package com.fenlalor.pcn.remodeling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.decoration.SpacesItemDecoration;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.event.RefreshMyDeskEvent;
import com.fenlalor.pcn.listener.OnChannelListener;
import com.fenlalor.pcn.pagerlayoutmanager.PagerGridLayoutManager;
import com.fenlalor.pcn.remodeling.activity.MyDeskCompileActivity;
import com.fenlalor.pcn.remodeling.activity.WebsiteActivity;
import com.fenlalor.pcn.remodeling.mvp.MyDeskModel;
import com.fenlalor.pcn.remodeling.mvp.MyDeskPresenterImpl;
import com.fenlalor.pcn.remodeling.mvp.MyDeskView;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.ui.adapter.HomeTitleCardAdapter;
import com.fenlalor.pcn.ui.adapter.MyDeskAdapter;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.PageIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyDeskFragment extends BaseFragment<MyDeskModel, MyDeskView, MyDeskPresenterImpl>
        implements PagerGridLayoutManager.PageListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener, TabLayout.OnTabSelectedListener, MyDeskView,OnChannelListener {

    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.indicator)
    PageIndicatorView indicator;
    @BindView(R.id.tabRecycle)
    RecyclerView tabRecycle;

    private MyDeskAdapter mAdapter;
    private HomeTitleCardAdapter mTabAdapter;
    /**
     * Index into mDesktopBeans of the highlighted tab; it carries over across reloads and tab
     * edits.
     */
    private int mTabSelectPosition = 0;
    /**
     * Backing list handed to MyDeskAdapter; it is only cleared and refilled, never reassigned.
     */
    public List<DesktopBean.WebsitesBean> mWebsitesBeanList;
    /**
     * loadCacheData reassigns this list and hands it to the tab adapter through setNewData;
     * showMyDeskView and updateLabel pass it to the pop window through setData.
     */
    public List<DesktopBean> mDesktopBeans;
    /**
     * Desktop id of the selected tab, sent to WebsiteActivity and MyDeskCompileActivity.
     */
    private int mDesktopId;

    private static final int ADD_WEBSITE = 1000;
    private static final int JUMP_COMPILE_WEBSITE = 1001;
    /**
     * Stored by onItemMove so moveLabel can apply the move after the presenter answers.
     */
    private int mMoveStartPosition;
    private int mMoveEndPosition;
    private int mDeletePosition;
    private AddLabelPopWindow mAddLabelPopWindow;
    //是否是添加标签
    private boolean mAddDeskLabel;
    //是否强制刷新
    private boolean isForceRefresh = false;

    /**
     * 静态内部类单例
     */
    public final static MyDeskFragment getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final MyDeskFragment INSTANCE = new MyDeskFragment();
    }

    @Override
    protected void initData() {
        mWebsitesBeanList = new ArrayList<>();
        mDesktopBeans = new ArrayList<>();
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_my_desk;
    }

    @Override
    protected void initView(View view) {
        // Order matters here. initLabelRecyclerView creates mTabAdapter, which loadCacheData
        // (called from initRecycle) uses. initPopWindow comes after, so the pop window gets
        // mDesktopBeans as loadCacheData may have replaced it.
        initLabelRecyclerView();
        initRecycle();
        initPopWindow();
        presenter.getMyDesk(true,"");
    }

    private void initPopWindow() {
        mAddLabelPopWindow = new AddLabelPopWindow(getActivity(),mDesktopBeans);
        mAddLabelPopWindow.createPopup();
        mAddLabelPopWindow.setAnimationStyle(R.style.dialogSlideAnim);
        mAddLabelPopWindow.setOnChannelListener(this);
    }

    private void initRecycle() {
        // The grid uses a plain GridLayoutManager rather than a paging one, so the page indicator
        // is hidden.
        indicator.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new MyDeskAdapter(mWebsitesBeanList);

        RecyclerView.AdapterDataObserver adapterDataObserver =
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                    }
                };

        mAdapter.registerAdapterDataObserver(adapterDataObserver);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        loadCacheData();
    }

    private void loadCacheData() {
        // JSON written by showMyDeskView on the last non-empty load.
        String myDeskData = AppDataUtils.getDeskTopMy();
        if (!TextUtils.isEmpty(myDeskData)) {
            mDesktopBeans = Utils.jsonToBeanList(myDeskData, DesktopBean.class);
            mTabAdapter.setNewData(mDesktopBeans);

            // At first start mTabSelectPosition is 0, so the cached list must hold at least one
            // desk for the get call that follows.
            mTabAdapter.getBooleanArray().put(mTabSelectPosition, true);
            mTabAdapter.notifyDataSetChanged();

            // A placeholder is added when the cached desktop has no websites.
            showWebsites(mDesktopBeans.get(mTabSelectPosition).getWebsites());
            mDesktopId = mDesktopBeans.get(mTabSelectPosition).getDesktopid();
        }
    }

    private void initLabelRecyclerView() {
        //水平 Item 间距
        int mItemHSpace = 15;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycle.addItemDecoration(new SpacesItemDecoration(mItemHSpace));
        tabRecycle.setLayoutManager(linearLayoutManager);

        mTabAdapter = new HomeTitleCardAdapter(R.layout.card_type_item_button, mDesktopBeans);
        tabRecycle.setAdapter(mTabAdapter);
        mTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected tab does nothing.
                if (mTabSelectPosition == position) {
                    return;
                }
                // The new flag is set and the old one cleared before mTabSelectPosition moves,
                // because the array is keyed by the old position.
                mTabAdapter.getBooleanArray().put(position, true);
                mTabAdapter.getBooleanArray().put(mTabSelectPosition, false);
                mTabAdapter.notifyItemChanged(mTabSelectPosition);
                mTabAdapter.notifyDataSetChanged();
                mTabSelectPosition = position;
                if (!ObjectUtils.isEmpty(mDesktopBeans)) {
                    mDesktopId = mDesktopBeans.get(mTabSelectPosition).getDesktopid();
                }
                showWebsites(mDesktopBeans.get(mTabSelectPosition).getWebsites());
            }
        });
    }

    /**
     * Copies a desk's websites into the grid list. An empty desk shows one blank WebsitesBean that
     * acts as the add tile; here the blank bean is not written back into the DesktopBean.
     */
    private void showWebsites(ArrayList<DesktopBean.WebsitesBean> websites) {
        mWebsitesBeanList.clear();
        mWebsitesBeanList.addAll(websites);
        //如果说当前没有网址让第一个网址为空
        if (mWebsitesBeanList.size() == 0) {
            mWebsitesBeanList.add(new DesktopBean.WebsitesBean());
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onPageSizeChanged(int pageSize) {
        indicator.initIndicator(pageSize);
        // Returns to the first item whenever the page count changes.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onPageSelect(int pageIndex) {
        indicator.setSelectedPage(pageIndex);
    }

    @Override
    public MyDeskModel createModel() {
        return new MyDeskModel();
    }

    @Override
    public MyDeskPresenterImpl createPresenter() {
        return new MyDeskPresenterImpl(getActivity());
    }

    @Override
    public MyDeskView createView() {
        return this;
    }

    @Override
    public void showMyDesk(ArrayList<DesktopBean> beans) {
        showMyDeskView(beans);
    }

    /**
     * A null or empty result leaves the current tabs and grid untouched, but a pending forced
     * refresh still posts its event below.
     */
    public void showMyDeskView(ArrayList<DesktopBean> beans) {
        if (ObjectUtils.isNotEmpty(beans)) {
            Gson gson = new Gson();
            mDesktopBeans.clear();
            mDesktopBeans.addAll(beans);
            mAddLabelPopWindow.setData(mDesktopBeans);
            // The selected index carries over between reloads, falling back to the first tab when it
            // is out of range for the new list.
            if (mTabSelectPosition >= mDesktopBeans.size()) {
                mTabAdapter.getBooleanArray().put(mTabSelectPosition, false);
                mTabSelectPosition = 0;
            }
            // For example, if tab 3 was selected and the reload returns two desks, flag 3 is
            // cleared and tab 0 is used.
            mDesktopId = mDesktopBeans.get(mTabSelectPosition).getDesktopid();
            mTabAdapter.setNewData(mDesktopBeans);
            mTabAdapter.getBooleanArray().put(mTabSelectPosition, true);
            mWebsitesBeanList.clear();
            ArrayList<DesktopBean.WebsitesBean> websites = mDesktopBeans.get(mTabSelectPosition).getWebsites();
            mWebsitesBeanList.addAll(websites);
            //如果说当前没有网址让第一个网址为空
            if (mWebsitesBeanList.size() == 0) {
                mWebsitesBeanList.add(new DesktopBean.WebsitesBean());
                // Unlike showWebsites, the blank bean is also stored in the desk itself, so the
                // cache saved next contains it.
                mDesktopBeans.get(mTabSelectPosition).setWebsites(new ArrayList<>(mWebsitesBeanList));
            }
            AppDataUtils.saveDeskTopMy(gson.toJson(mDesktopBeans));
            mAdapter.notifyDataSetChanged();
        }
        //如果说有添加网址或者增加桌面，发出通知去刷新主页面的桌面
        if (isForceRefresh) {
            // The flag is reset before posting, so each forced reload posts one
            // RefreshMyDeskEvent.
            isForceRefresh = false;
            EventBus.getDefault().post(new RefreshMyDeskEvent(false));

        }
    }

    @Override
    public void updateLabel(DesktopBean desktopBeans) {
        //添加空网址
        desktopBeans.getWebsites().add(new DesktopBean.WebsitesBean());
        // updateLabel adds a blank website to the incoming desk. It replaces the desk with the
        // same desktopid, otherwise appends it, then selects it. For example, ids [4, 9] with
        // incoming 9 replace index 1; incoming 12 is appended at index 2. With an empty list the
        // loop never runs, so the desk is appended at 0.
        int changePosition = 0;
        mAddDeskLabel = true;
        for (int i = 0; i < mDesktopBeans.size(); i++) {
            if (mDesktopBeans.get(i).getDesktopid() == desktopBeans.getDesktopid()) {
                //当前的 Label 在展示里，则更新操作
                mDesktopBeans.set(i, desktopBeans);
                mAddDeskLabel = false;
                changePosition = i;
                break;
            } else {
                mAddDeskLabel = true;
                changePosition = i;
            }
        }
        if (mAddDeskLabel) {
            //是添加的新标签，直接添加到列表最后
            mDesktopBeans.add(desktopBeans);
            changePosition = mDesktopBeans.size() - 1;
        }

        // The old flag is cleared before the new one is set, so when both positions match the tab
        // stays highlighted.
        mTabAdapter.getBooleanArray().put(mTabSelectPosition, false);
        mTabAdapter.getBooleanArray().put(changePosition, true);
        // Brings the changed tab into view in the strip.
        tabRecycle.scrollToPosition(changePosition);
        mTabAdapter.notifyDataSetChanged();


        mTabSelectPosition = changePosition;
        mDesktopId = desktopBeans.getDesktopid();
        mWebsitesBeanList.clear();
        // The incoming desk's websites include the blank entry added above, so the grid ends with
        // an add tile.
        mWebsitesBeanList.addAll(desktopBeans.getWebsites());
        mAdapter.notifyDataSetChanged();


        mAddLabelPopWindow.setData(mDesktopBeans);

    }

    @Override
    public void deleteLabel(DesktopBean desktopBean) {
        // mDeletePosition was set to the deleted index by onDeleteLabel, so that index is
        // removed from the list, the tab adapter and the pop window.
        mDesktopBeans.remove(mDeletePosition);
        mTabAdapter.notifyItemRemoved(mDeletePosition);
        mAddLabelPopWindow.removeItem(mDeletePosition);

        // If the deleted index was the selected one, selection falls back to the first tab, if any.
        if (mDeletePosition == mTabSelectPosition) {
            mTabSelectPosition = 0;
            // With no desks left the grid is emptied completely, without a blank tile.
            if (mDesktopBeans.isEmpty()) {
                mWebsitesBeanList.clear();
                mAdapter.notifyDataSetChanged();
            } else {
                mDesktopId = mDesktopBeans.get(0).getDesktopid();
                showWebsites(mDesktopBeans.get(0).getWebsites());
            }
        } else if (mDeletePosition < mTabSelectPosition) {
            // Positions after the removed one shift down; for example, selection 3 with index 1
            // deleted becomes 2, which is the same desk.
            mTabSelectPosition--;
        }
        // The whole array is rebuilt because removal shifted every later position.
        mTabAdapter.getBooleanArray().clear();
        mTabAdapter.getBooleanArray().put(mTabSelectPosition, true);
        mTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void moveLabel() {
        // Applies the move saved by onItemMove, then shifts the selection so it stays on the same
        // desk.
        swap(mDesktopBeans, mMoveStartPosition, mMoveEndPosition);
        int a = mMoveStartPosition;
        int b = mMoveEndPosition;
        // For example, with a=1 and b=3, selection 1 becomes 3 and selection 2 becomes 1; with a=3
        // and b=1, selection 1 becomes 2.
        if (mTabSelectPosition == a) {
            mTabSelectPosition = b;
        } else if (a < b && mTabSelectPosition > a && mTabSelectPosition <= b) {
            mTabSelectPosition--;
        } else if (a > b && mTabSelectPosition >= b && mTabSelectPosition < a) {
            mTabSelectPosition++;
        }
        mTabAdapter.getBooleanArray().clear();
        mTabAdapter.getBooleanArray().put(mTabSelectPosition, true);
        mTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty title marks the blank add tile; the new website goes to the selected desk
        // through mDesktopId.
        if (ObjectUtils.isEmpty(mWebsitesBeanList.get(position).getTitle())) {
            Intent intent = new Intent(getActivity(), WebsiteActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("DeskTopId", mDesktopId);
            intent.putExtras(bundle);
            startActivityForResult(intent, ADD_WEBSITE);
        } else {
            WebViewActivity.actionStart(getActivity(), mWebsitesBeanList.get(position).getAddress());
        }
    }

    @Override
    public void onEditLabel(boolean open, String title, int position) {

    }

    @OnClick(R.id.add)
    public void onClick() {
        // Opens the label pop window at the bottom of this fragment's root view.
        mAddLabelPopWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // A blank tile's long press returns false, so it is not consumed.
        if (!ObjectUtils.isEmpty(mWebsitesBeanList.get(position).getTitle())) {
            Intent intent = new Intent(getActivity(), MyDeskCompileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("dataList", (ArrayList) mWebsitesBeanList);
            bundle.putInt("desktop_id",mDesktopId);
            intent.putExtras(bundle);
            startActivityForResult(intent, JUMP_COMPILE_WEBSITE);
            // Like the CAS desk, a long press that opens the editor is consumed.
            return true;
        }
        return false;
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        mMoveStartPosition = starPos;
        mMoveEndPosition = endPos;
        // Only the two desk ids go to the presenter; the local list is reordered later in
        // moveLabel.
        presenter.swapMyDeskOrder(mDesktopBeans.get(starPos).getDesktopid(),mDesktopBeans.get(endPos).getDesktopid());
    }

    @Override
    public void onDeleteLabel(int position) {
        // The tab being deleted is kept so deleteLabel can remove that index.
        mDeletePosition = position;
        DesktopBean desktopBean = mDesktopBeans.get(position);
        // The desk stays in the list until deleteLabel removes the index saved above.
        presenter.deleteDeskLabel(desktopBean.getDesktopid(),desktopBean.getTitle());
    }

    @Override
    public void onModifyLabel(int id, String homeName) {
        // Nothing changes locally here; only the presenter is called.
        presenter.editMyDeskLabel(id,homeName);
    }

    /**
     * <b>Function:</b> 将list里的元素从位置a逐个交换移动到位置b
     *
     * @param list list
     * @param a    交换前其位置在列表中位置
     * @param b    要交换到的位置
     */
    private <T> void swap(List<T> list, int a, int b) {
        if (list == null) // 没有List无法交换，只能抛异常
        {
            throw new IllegalStateException("The list can not be empty...");
        }
        // When a equals b, neither branch runs and the list is unchanged.
        if (a < b) {
            // 说明是向后移动(比如一共4个元素，第1个元素向后移动到第3个元素，即index = 0 移到 index = 2,这时list长度为4)
            for (int i = a; i < b; i++) {
                // 一个一个的向后交换，直到目标位置(b)
                Collections.swap(list, i, i + 1);
            }
        }
        if (a > b) {
            // 说明是向前移动(比如一共4个元素，第4个元素向前移动到第2个元素，即index =3 移动到 index = 1,这时list长度为4)
            for (int i = a; i > b; i--) {
                // 一个接一个的向前交换，直到目标位置(b)
                Collections.swap(list, i, i - 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ADD_WEBSITE:
                    // Setting the flag before reloading makes showMyDeskView post
                    // RefreshMyDeskEvent once the new data arrives.
                    isForceRefresh = true;
                    presenter.getMyDesk(true,"");
                    break;
                case JUMP_COMPILE_WEBSITE:
                    isForceRefresh = true;
                    presenter.getMyDesk(true,"");
                    break;
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
