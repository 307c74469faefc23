/*
 * Shows the user's desks: a horizontal tab list of DesktopBean labels and a paged grid of the
 * selected desk's websites. Desk data comes from the cached JSON (loadCacheData), from presenter
 * callbacks (showMyDesk, updateLabel, deleteLabel, moveLabel) and from RefreshMyDeskEvent on
 * EventBus. Each of these refills mWebsitesBeanList, the list the grid adapter holds, from the
 * desk at mTabSelectPosition. The tab adapter's boolean array marks the selected tab and is
 * updated together with mTabSelectPosition. Popup label actions store positions in fields before
 * calling the presenter, and the matching callback reads them later. Finishing the add-site or
 * edit-site screen triggers a refetch.
 */
package com.fenlalor.pcn.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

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
import com.fenlalor.pcn.pagerlayoutmanager.PagerGridSnapHelper;
import com.fenlalor.pcn.remodeling.AddLabelPopWindow;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMyDeskFragment extends BaseFragment<MyDeskModel, MyDeskView, MyDeskPresenterImpl>
        implements PagerGridLayoutManager.PageListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener,
        TabLayout.OnTabSelectedListener, MyDeskView,
        OnChannelListener {

    /**
     * Every call returns the same instance, created the first time getInstance runs; each call
     * also writes a log line.
     */
    public static final NewMyDeskFragment getInstance() {
        Log.e("bbb", "getInstance--NewMyDeskFragment");
        return LazyHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder class only on first access, so INSTANCE is created once,
     * when getInstance first reads it.
     */
    private static class LazyHolder {
        private static final NewMyDeskFragment INSTANCE = new NewMyDeskFragment();
    }

    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tabRecycle)
    RecyclerView tabRecycle;

    @BindView(R.id.indicator)
    PageIndicatorView indicator;
    @BindView(R.id.add)
    ImageView ivAdd;


    private AddLabelPopWindow mAddLabelPopWindow;
    private MyDeskAdapter mAdapter;
    private HomeTitleCardAdapter mTabAdapter;
    /**
     * Set by updateLabel to true when the incoming desk id is not yet in mDesktopBeans, meaning
     * the desk must be appended.
     */
    private boolean mAddDeskLabel;
    /**
     * mTabSelectPosition indexes mDesktopBeans for the shown tab; the move positions hold
     * onItemMove's arguments until moveLabel applies them; mDesktopId is the selected desk's id,
     * passed to the add and edit screens.
     */
    private int mTabSelectPosition = 0, mMoveStartPosition, mMoveEndPosition, mDesktopId;
    private int mDeletePosition;
    /**
     * mWebsitesBeanList is the list object given to MyDeskAdapter, so it is cleared and refilled
     * rather than reassigned.
     */
    public List<DesktopBean> mDesktopBeans;
    public List<DesktopBean.WebsitesBean> mWebsitesBeanList;
    /**
     * Request codes that onActivityResult uses to tell which screen returned.
     */
    private static final int ADD_WEBSITE = 1000;//添加网址
    private static final int JUMP_COMPILE_WEBSITE = 1001;//跳转到编辑网址界面

    @Override
    protected void initData() {
        /**
         * 注册EventBus
         */
        EventBus.getDefault().register(this);
        // Both lists must exist before initView builds the adapters around them.
        mWebsitesBeanList = new ArrayList<>();
        mDesktopBeans = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        // Tabs are built first because initRecycle ends with loadCacheData, which uses
        // mTabAdapter; the popup is built after that so it receives the list loadCacheData may
        // have replaced.
        initLabelRecyclerView();
        initRecycle();

        initPopWindow();
        // Fetches desks using the stored update time; the results arrive through showMyDesk.
        presenter.getMyDesk(false,AppDataUtils.getMyDeskUpdateTime());
    }

    /**
     * 创建选择框
     */
    private void initPopWindow() {
        mAddLabelPopWindow = new AddLabelPopWindow(getActivity(), mDesktopBeans);
        mAddLabelPopWindow.createPopup();
        mAddLabelPopWindow.setAnimationStyle(R.style.dialogSlideAnim);
        mAddLabelPopWindow.setOnChannelListener(this);
    }

    private void initRecycle() {
        //默认1行5列，横向
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(
                1,
                5,
                1);
        // One row and five columns, paged horizontally; the page listener drives the indicator
        // through onPageSizeChanged and onPageSelect.
        pagerGridLayoutManager.setPageListener(this);
        mRecyclerView.setLayoutManager(pagerGridLayoutManager);

        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so any existing listener is cleared first.
        mRecyclerView.setOnFlingListener(null);
        pagerGridSnapHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new MyDeskAdapter(mWebsitesBeanList);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        loadCacheData();
    }

    /**
     * 加载本地缓存的数据
     */
    private void loadCacheData() {
        // When nothing is cached, both lists stay as they are until the presenter responds.
        // Otherwise the cached list needs a desk at mTabSelectPosition.
        if (!TextUtils.isEmpty(AppDataUtils.getDeskTopMy())) {
            // jsonToBeanList produces a new list object, so the tab adapter is handed that list
            // through setNewData.
            mDesktopBeans = Utils.jsonToBeanList(AppDataUtils.getDeskTopMy(), DesktopBean.class);
            mTabAdapter.setNewData(mDesktopBeans);
            mTabAdapter.getBooleanArray().put(mTabSelectPosition, true);
            mTabAdapter.notifyDataSetChanged();
            mWebsitesBeanList.clear();
            ArrayList<DesktopBean.WebsitesBean> websitesBeans = mDesktopBeans.get(mTabSelectPosition).getWebsites();
            mWebsitesBeanList.addAll(websitesBeans);
            mAdapter.notifyDataSetChanged();
            mDesktopId = mDesktopBeans.get(mTabSelectPosition).getDesktopid();
        }
    }

    private void initLabelRecyclerView() {
        // The indicator, add button and tab strip are all hidden, so only the website grid is
        // visible.
        indicator.setVisibility(View.GONE);
        ivAdd.setVisibility(View.GONE);//屏蔽按钮
        tabRecycle.setVisibility(View.GONE);
        //默认横向
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycle.addItemDecoration(new SpacesItemDecoration(15));
        tabRecycle.setLayoutManager(manager);
        mTabAdapter = new HomeTitleCardAdapter(R.layout.card_type_item_button, mDesktopBeans);
        tabRecycle.setAdapter(mTabAdapter);
        mTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected tab changes nothing.
                if (mTabSelectPosition == position)
                    return;
                // Marks the tapped tab as selected and clears the old one before
                // mTabSelectPosition moves to it.
                mTabAdapter.getBooleanArray().put(position, true);
                mTabAdapter.getBooleanArray().put(mTabSelectPosition, false);
                mTabAdapter.notifyItemChanged(mTabSelectPosition);
                mTabAdapter.notifyDataSetChanged();
                mTabSelectPosition = position;
                if (!ObjectUtils.isEmpty(mDesktopBeans)) {
                    mDesktopId = mDesktopBeans.get(mTabSelectPosition).getDesktopid();
                }
                mWebsitesBeanList.clear();
                ArrayList<DesktopBean.WebsitesBean> websitesBeans = mDesktopBeans.get(mTabSelectPosition).getWebsites();
                mWebsitesBeanList.addAll(websitesBeans);
                // A desk with no sites gets one blank WebsitesBean; its empty title makes
                // onItemClick treat it as the add-site cell.
                if (mWebsitesBeanList.size() == 0) {
                    mWebsitesBeanList.add(new DesktopBean.WebsitesBean());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onPageSizeChanged(int pageSize) {
        // When the number of pages changes, the indicator is rebuilt and the grid scrolls back to
        // the first item.
        indicator.initIndicator(pageSize);
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onPageSelect(int pageIndex) {
        indicator.setSelectedPage(pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An entry with an empty title is the blank add cell and opens WebsiteActivity for the
        // current desk, with its result coming back as ADD_WEBSITE; any other entry opens its
        // address in the web view.
        if (ObjectUtils.isEmpty(mWebsitesBeanList.get(position).getTitle())) {
            Intent intent = new Intent(getActivity(), WebsiteActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("HomeInto", true);
            bundle.putInt("DeskTopId", mDesktopId);
            intent.putExtras(bundle);
            startActivityForResult(intent, ADD_WEBSITE);
        } else {
            WebViewActivity.actionStart(getActivity(), mWebsitesBeanList.get(position).getAddress());
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only real websites open the editor, which receives the whole list, and consume the long
        // press. Returning false leaves other long presses unconsumed.
        if (!ObjectUtils.isEmpty(mWebsitesBeanList.get(position).getTitle())) {
            Intent intent = new Intent(getActivity(), MyDeskCompileActivity.class);
            Bundle bundle = new Bundle();
            // The cast holds because initData creates the field as an ArrayList.
            bundle.putParcelableArrayList("dataList", (ArrayList<? extends Parcelable>) mWebsitesBeanList);
            bundle.putInt("desktop_id", mDesktopId);
            intent.putExtras(bundle);
            startActivityForResult(intent, JUMP_COMPILE_WEBSITE);
            return true;
        }
        return false;
    }

    @Override
    public void onItemMove(int start, int end) {
        // The positions are kept so that moveLabel can reorder the local list once the presenter
        // reports success.
        mMoveStartPosition = start;
        mMoveEndPosition = end;
        // The presenter receives desk ids, not positions.
        presenter.swapMyDeskOrder(mDesktopBeans.get(start).getDesktopid(), mDesktopBeans.get(end).getDesktopid());
    }

    @Override
    public void onDeleteLabel(int position) {
        // deleteLabel removes the item at mDeletePosition, so the deleted position is stored
        // here first.
        mDeletePosition = position;
        DesktopBean desktopBean = mDesktopBeans.get(position);
        presenter.deleteDeskLabel(desktopBean.getDesktopid(), desktopBean.getTitle());
    }

    @Override
    public void onModifyLabel(int position, String labelName) {
        presenter.editMyDeskLabel(position, labelName);
    }

    @Override
    public void onEditLabel(boolean isEdit, String labelName, int position) {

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
    public void showMyDesk(ArrayList<DesktopBean> beanArrayList) {
        showMyDeskView(beanArrayList);

    }

    public void showMyDeskView(ArrayList<DesktopBean> beanArrayList) {
        // A null or empty result leaves all state and views unchanged.
        if (ObjectUtils.isNotEmpty(beanArrayList)) {
            Gson gson = new Gson();
            // Clearing and refilling keeps the same list object that the popup and the tab adapter
            // are then given.
            mDesktopBeans.clear();
            mDesktopBeans.addAll(beanArrayList);
            mAddLabelPopWindow.setData(mDesktopBeans);

            // The current selection is reused, falling back to the first tab when it is out of
            // range for the new list.
            if (mTabSelectPosition >= mDesktopBeans.size()) {
                // For example, with tab 3 selected and a new list of 2 desks, the flag at 3 is
                // cleared and the selection falls back to 0.
                mTabAdapter.getBooleanArray().put(mTabSelectPosition, false);
                mTabSelectPosition = 0;
            }
            mDesktopId = mDesktopBeans.get(mTabSelectPosition).getDesktopid();
            mTabAdapter.setNewData(mDesktopBeans);
            mTabAdapter.getBooleanArray().put(mTabSelectPosition, true);

            mWebsitesBeanList.clear();
            ArrayList<DesktopBean.WebsitesBean> websitesBeans = mDesktopBeans.get(mTabSelectPosition).getWebsites();
            mWebsitesBeanList.addAll(websitesBeans);
            if (mWebsitesBeanList.size() == 0) {
                mWebsitesBeanList.add(new DesktopBean.WebsitesBean());
                // The blank entry is also stored in the desk itself, so the JSON cached below
                // contains it.
                mDesktopBeans.get(mTabSelectPosition).setWebsites(new ArrayList<DesktopBean.WebsitesBean>(mWebsitesBeanList));
            }
            // This is the cache that loadCacheData reads on the next start.
            AppDataUtils.saveDeskTopMy(gson.toJson(mDesktopBeans));
            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void updateLabel(DesktopBean desktopBean) {
        // A blank add cell is appended after the desk's sites before the desk is stored.
        desktopBean.getWebsites().add(new DesktopBean.WebsitesBean());
        int desktopid = desktopBean.getDesktopid();
        int position = 0;
        mAddDeskLabel = true;
        // Desks are matched by id. For example, with ids [5, 8], an incoming id 8 replaces
        // position 1, while an incoming id 9 is appended at position 2.
        for (int i = 0; i < mDesktopBeans.size(); i++) {
            if (mDesktopBeans.get(i).getDesktopid() == desktopid) {
                mDesktopBeans.set(i, desktopBean);
                mAddDeskLabel = false;
                position = i;
                break;
            } else {
                mAddDeskLabel = true;
            }
        }
        if (mAddDeskLabel) {
            mDesktopBeans.add(desktopBean);
            position = mDesktopBeans.size() - 1;
        }
        // The selection moves to the updated or added desk, and the tab strip scrolls to it.
        mTabAdapter.getBooleanArray().put(mTabSelectPosition, false);
        mTabAdapter.getBooleanArray().put(position, true);
        tabRecycle.scrollToPosition(position);
        mTabAdapter.notifyDataSetChanged();
        mTabSelectPosition = position;
        mDesktopId = desktopid;
        mWebsitesBeanList.clear();
        mWebsitesBeanList.addAll(desktopBean.getWebsites());
        mAdapter.notifyDataSetChanged();
        mAddLabelPopWindow.setData(mDesktopBeans);
    }

    @Override
    public void deleteLabel(DesktopBean desktopBean) {
        // The position saved by onDeleteLabel is removed from the list, the tab adapter and the
        // popup in the same order.
        mDesktopBeans.remove(mDeletePosition);
        mTabAdapter.notifyItemRemoved(mDeletePosition);
        mAddLabelPopWindow.removeItem(mDeletePosition);
        // If the deleted tab was selected, the first remaining desk becomes selected, and the grid
        // empties when no desk is left. If the deleted tab was before the selection, the index
        // drops by one so it stays on the same desk: with tab 3 selected, deleting tab 1 gives 2.
        if (mTabAdapter.getBooleanArray().get(mDeletePosition)) {
            mTabAdapter.getBooleanArray().put(mDeletePosition, false);
            mTabSelectPosition = 0;
            mWebsitesBeanList.clear();
            if (!mDesktopBeans.isEmpty()) {
                mTabAdapter.getBooleanArray().put(mTabSelectPosition, true);
                mTabAdapter.notifyItemChanged(mTabSelectPosition);
                mWebsitesBeanList.addAll(mDesktopBeans.get(mTabSelectPosition).getWebsites());
                mDesktopId = mDesktopBeans.get(mTabSelectPosition).getDesktopid();
            }
            mAdapter.notifyDataSetChanged();
        } else if (mDeletePosition < mTabSelectPosition) {
            mTabAdapter.getBooleanArray().put(mTabSelectPosition, false);
            mTabSelectPosition--;
            mTabAdapter.getBooleanArray().put(mTabSelectPosition, true);
            mTabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void moveLabel() {
        // Uses the positions saved by onItemMove and runs only after the presenter confirms the
        // swap.
        swap(mDesktopBeans, mMoveStartPosition, mMoveEndPosition);
        mTabAdapter.notifyDataSetChanged();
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

    @OnClick(R.id.add)
    public void onClick() {
        // Opens the add-label popup from the bottom of the screen.
        mAddLabelPopWindow.showAtLocation(getView(), Gravity.BOTTOM,0,0);//添加按钮已隐藏
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored. Adding or editing a site refetches with an empty update time.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case ADD_WEBSITE:
                    /**
                     * 添加网站
                     */
                    presenter.getMyDesk(false,"");
                    break;
                case JUMP_COMPILE_WEBSITE:
                    /**
                     * 编辑网站
                     */
                    presenter.getMyDesk(false,"");
                    break;
                default:
                    break;
            }
        }
    }

    public void updateMyDesk() {
        // Same fetch as the initial load: it sends the stored update time, whereas a result from
        // the add or edit screen sends an empty one.
        presenter.getMyDesk(false,AppDataUtils.getMyDeskUpdateTime());
    }

    /**
     * Moves the element at srcPosition to dstPosition by swapping neighbours one step at a time,
     * shifting the elements between them. For example, [A,B,C,D] with src 0 and dst 2 gives
     * B,A,C,D and then B,C,A,D. Equal positions leave the list unchanged.
     */
    private <T> void swap(List<T> list, int srcPosition, int dstPosition) {
        if (list == null) {
            //list 为 null，抛出非法参数异常
            throw new IllegalStateException("The list can not be empty...");
        }

        if (srcPosition < dstPosition) {
            for (int i = srcPosition; i < dstPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        }
        if (srcPosition > dstPosition) {
            for (int i = srcPosition; i > dstPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
    }

    /**
     * 来自数据刷新的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMyDeskData(RefreshMyDeskEvent event) {
        // An error event that carries a non-empty list shows that list. Any other event, with or
        // without the error flag, reloads the cache.
        if (event.isError()){
            if(ObjectUtils.isNotEmpty(event.getDataList())){
                showMyDeskView((ArrayList<DesktopBean>) event.getDataList());
            }else {
                loadCacheData();
            }
        }else {
            loadCacheData();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the EventBus subscription that initData registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public MyDeskView createView() {
        // The fragment itself is the view the presenter calls back.
        return this;
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_my_desk;
    }
}
