/*
 * Shows recommended website groups as tabs above a paged grid of site icons, with a page indicator
 * kept in step with the grid. When the view is built, it first shows any JSON list cached in
 * shared preferences and then asks the presenter for fresh data. showRecommend, and onFailure when
 * the code is 0, both hand a list to fillDeskDataToView. That method caches the list, fills
 * mDesktopBeans, rebuilds the tabs and selects the first one. Selecting a tab copies that group's
 * websites into the list the adapter displays and scrolls back to page one.
 */
package com.fenlalor.pcn.remodeling;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.language.CommSharedUtil;
import com.fenlalor.pcn.pagerlayoutmanager.PagerGridLayoutManager;
import com.fenlalor.pcn.pagerlayoutmanager.PagerGridSnapHelper;
import com.fenlalor.pcn.remodeling.mvp.RecommendDeskModel;
import com.fenlalor.pcn.remodeling.mvp.RecommendDeskPresenterImpl;
import com.fenlalor.pcn.remodeling.mvp.RecommendDeskView;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.ui.adapter.RecommendDeskAdapter;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.PageIndicatorView;

import java.util.ArrayList;

public class RecommendDeskFragment extends BaseFragment<RecommendDeskModel, RecommendDeskView, RecommendDeskPresenterImpl>
        implements
        PagerGridLayoutManager.PageListener, BaseQuickAdapter.OnItemClickListener,
        TabLayout.OnTabSelectedListener
        , RecommendDeskView {

    @BindView(R.id.tab)
    TabLayout tab;

    @BindView(R.id.indicator)
    PageIndicatorView indicator;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;


    /**
     * The grid's page listener is this fragment, so page count and selected page drive the
     * indicator.
     */
    private PagerGridLayoutManager mPagerGridLayoutManager;
    public RecommendDeskAdapter mAdapter;
    /**
     * This list object is the adapter's data, so it is only ever cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    public ArrayList<DesktopBean.WebsitesBean> mWebsitesBeanList;
    /**
     * All groups, in the same order as the tabs, so a tab position indexes straight into this
     * list.
     */
    public ArrayList<DesktopBean> mDesktopBeans;

    /**
     * Returns one shared instance, created on the first call through the holder class;
     * getInstance1 below returns a new one each time.
     */
    public static final RecommendDeskFragment getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final RecommendDeskFragment INSTANCE = new RecommendDeskFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_recommend_desk;
    }


    public static RecommendDeskFragment getInstance1() {
        return new RecommendDeskFragment();
    }

    @Override
    protected void initData() {
        // initRecycle hands mWebsitesBeanList to the adapter, so both lists must exist before
        // initView runs.
        mWebsitesBeanList = new ArrayList<>();
        mDesktopBeans = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        tab.addOnTabSelectedListener(this);
        initRecycle();

        // Requested after the cached copy is on screen; showRecommend and onFailure below handle
        // the outcome.
        presenter.getRecommend(false);
    }

    private void initRecycle() {

        mPagerGridLayoutManager = new PagerGridLayoutManager(2, 5, 1);
        mPagerGridLayoutManager.setPageListener(this);
        mRecyclerView.setLayoutManager(mPagerGridLayoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // Clears any existing fling listener so the snap helper can install its own on this
        // RecyclerView.
        mRecyclerView.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter keeps a reference to mWebsitesBeanList, which later tab selections mutate
        // before calling notifyDataSetChanged.
        mAdapter = new RecommendDeskAdapter(mWebsitesBeanList);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);

        //初始化时先从缓存拿数据直接显示（如果有的话）
        String recommend_desk_data_cache = CommSharedUtil.getInstance(mContext).getString("recommend_desk_data_cache");
        // Uses the same key that fillDeskDataToView writes. Both lists are cleared first because
        // fillDeskDataToView appends rather than replaces.
        if (!ObjectUtils.isEmpty(recommend_desk_data_cache)) {
            mWebsitesBeanList.clear();
            mDesktopBeans.clear();
            fillDeskDataToView((ArrayList<DesktopBean>) Utils.jsonToBeanList(recommend_desk_data_cache, DesktopBean.class));
        }


    }

    /**
     * Callers must clear both lists first. With empty or null data nothing is cached or added, and
     * the tabs are rebuilt from whatever mDesktopBeans already holds.
     */
    private void fillDeskDataToView(ArrayList<DesktopBean> data) {

        if (!ObjectUtils.isEmpty(data)) {
            //缓存数据,下次可直接加载
            Gson gson = new Gson();
            // Data that came from the cache is serialized and written back too, so the cache
            // always holds the last list shown.
            String json = gson.toJson(data);
            CommSharedUtil.getInstance(mContext).putString("recommend_desk_data_cache", json);
            mDesktopBeans.addAll(data);
            // Index 0 exists here because a non-empty list was just added. Only the first group's
            // websites are loaded directly, to match the tab selected below.
            ArrayList<DesktopBean.WebsitesBean> desk = mDesktopBeans.get(0).getWebsites();
            if (!ObjectUtils.isEmpty(desk)) {
                mWebsitesBeanList.addAll(desk);
                mAdapter.notifyDataSetChanged();
            }

        }

        //默认设置第一个选项
        tab.removeAllTabs();
        // Tabs are added in list order, which keeps tab position equal to the group's index in
        // mDesktopBeans.
        for (DesktopBean entity : mDesktopBeans) {
            TabLayout.Tab tabItem = tab.newTab();
            View tabContent = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
            TextView tv = tabContent.findViewById(R.id.tv_tab);
            tv.setText(entity.getTitle());
            tabItem.setCustomView(tabContent);
            tab.addTab(tabItem);
        }
        // Selection is posted so it runs after the tabs are added; if it changes the selected tab,
        // onTabSelected reloads the grid from group 0.
        tab.post(() -> {
            tab.getTabAt(0).select();
        });

    }

    @Override
    public void onPageSizeChanged(int mPageSize) {
        indicator.initIndicator(mPageSize);
    }

    @Override
    public void onPageSelect(int pageIndex) {
        indicator.setSelectedPage(pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes mWebsitesBeanList, the adapter's own list, so the clicked item and the
        // address always match.
        WebViewActivity.actionStart(getActivity(), mWebsitesBeanList.get(position).getAddress());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // For example, the third tab has position 2 and shows mDesktopBeans.get(2)'s websites.
        int position = tab.getPosition();

        //拿到对应的数据源加入到将展示数据里面去
        mWebsitesBeanList.clear();
        ArrayList<DesktopBean.WebsitesBean> myWebsited = mDesktopBeans.get(position).getWebsites();
        // A group with no website list leaves the grid empty rather than keeping the previous
        // group's items.
        if (myWebsited != null) {
            mWebsitesBeanList.addAll(myWebsited);
        }
        mAdapter.notifyDataSetChanged();
        //回到第一页
        mPagerGridLayoutManager.scrollToPage(0);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public RecommendDeskModel createModel() {
        return new RecommendDeskModel();
    }

    @Override
    public RecommendDeskPresenterImpl createPresenter() {
        return new RecommendDeskPresenterImpl(getActivity());
    }

    @Override
    public RecommendDeskView createView() {
        // The fragment is its own view, so presenter results arrive at showRecommend and onFailure
        // in this class.
        return this;
    }

    @Override
    public void showRecommend(ArrayList<DesktopBean> data) {
        // An empty or null response leaves whatever is currently shown, such as cached data,
        // untouched.
        if (ObjectUtils.isNotEmpty(data) && data.size() != 0) {
            mWebsitesBeanList.clear();
            mDesktopBeans.clear();
            fillDeskDataToView(data);
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        // Only code 0 falls back to the cache; any other code leaves the screen as it is.
        if (code == 0) {
            //code 为 0 时改用缓存数据（如果有的话）
            String recommend_desk_data_cache = CommSharedUtil.getInstance(mContext).getString("recommend_desk_data_cache");
            if (!ObjectUtils.isEmpty(recommend_desk_data_cache)) {
                mWebsitesBeanList.clear();
                mDesktopBeans.clear();
                fillDeskDataToView((ArrayList<DesktopBean>) Utils.jsonToBeanList(recommend_desk_data_cache, DesktopBean.class));
            }
        }
    }

    /**
     * Required by the view interface; this screen has no refresh state to end.
     */
    @Override
    public void finishRefresh() {

    }
}
