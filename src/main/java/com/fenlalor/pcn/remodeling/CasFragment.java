/*
 * Shows CASDesktopBean entries as tiles in a paged grid of PagerGridLayoutManager(2, 5, 1), and
 * only beans whose getIsaddhome() is 1 appear. initRecycle first fills the grid from the JSON
 * cache "cas_data_cache". presenter.getCas(true) then reloads it through the showCas callback,
 * which rewrites that cache and appends a blank CASDesktopBean as the last tile. Tapping a titled
 * tile records it in a recently-used list and opens WebViewActivity, tapping the blank tile opens
 * CasActivity, and long-pressing any other tile opens CasCompileActivity. An OK result from either
 * activity reloads the grid, except right after a WebEvent-driven reload, which the
 * receiveMsg/isRefresh pair skips once.
 */
package com.fenlalor.pcn.remodeling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.event.WebEvent;
import com.fenlalor.pcn.language.CommSharedUtil;
import com.fenlalor.pcn.pagerlayoutmanager.PagerGridLayoutManager;
import com.fenlalor.pcn.pagerlayoutmanager.PagerGridSnapHelper;
import com.fenlalor.pcn.remodeling.activity.CasActivity;
import com.fenlalor.pcn.remodeling.activity.CasCompileActivity;
import com.fenlalor.pcn.remodeling.mvp.CasDeskModel;
import com.fenlalor.pcn.remodeling.mvp.CasDeskPresenterImpl;
import com.fenlalor.pcn.remodeling.mvp.CasDeskView;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.ui.adapter.CasAdapter;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.PageIndicatorView;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CasFragment extends BaseFragment<CasDeskModel, CasDeskView, CasDeskPresenterImpl>
        implements CasDeskView, PagerGridLayoutManager.PageListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.indicator)
    PageIndicatorView indicator;

    private CasAdapter mAdapter;
    /**
     * Scratch buffer that addRecentlyUsedCas rebuilds from preferences on every call, so its
     * contents only matter inside that call.
     */
    private ArrayList<CASDesktopBean> recentlyCasDesktopBeanList = new ArrayList<CASDesktopBean>();
    /**
     * Full list from the last load, including beans hidden from the grid; it is what CasActivity
     * receives as "cas_list".
     */
    private ArrayList<CASDesktopBean> mCASDesktopBeans;
    /**
     * Backing list handed to CasAdapter in initRecycle; after that it is only cleared and
     * refilled, never reassigned, followed by notifyDataSetChanged.
     */
    private ArrayList<CASDesktopBean> mData;

    /**
     * Request codes that onActivityResult uses to tell the two launched activities apart.
     */
    private final int ADD_CAS = 1000;
    private final int JUMP_CAS_COMPILE = 1001;
    /**
     * receiveMsg is set by a type-2000 WebEvent, and showCas sets isRefresh when it completes that
     * reload. Together they make the next RESULT_OK skip its own reload once.
     */
    boolean receiveMsg = false;
    boolean isRefresh = false;
    /**
     * 静态内部类单例
     */
    public final static CasFragment getInstance() {
        // Every call returns the same fragment, created when LazyHolder is first initialized,
        // which is on the first call here.
        return CasFragment.LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final CasFragment INSTANCE = new CasFragment();
    }

    @Override
    protected void initData() {
        // Registration here is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mCASDesktopBeans = new ArrayList<>();
        mData = new ArrayList<>();
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_cas;
    }

    @Override
    protected void initView(View view) {
        initRecycle();
        // The cached tiles drawn by initRecycle stay visible until this load answers through
        // showCas or onFailMsg.
        presenter.getCas(true);
    }

    private void initRecycle() {
        PagerGridLayoutManager mLayoutManager = new PagerGridLayoutManager(2,5,
                1);
        // Page count and page changes come back through onPageSizeChanged and onPageSelect, which
        // drive the indicator.
        mLayoutManager.setPageListener(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //设置为一个Snap特性
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // Clears any fling listener already set on the RecyclerView before the snap helper
        // attaches its own.
        mRecyclerView.setOnFlingListener(null);
        //添加Snap支持
        pageSnapHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new CasAdapter(mData);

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

        // Cache written by showCas on the last non-empty load; unlike showCas, this path appends
        // no blank tile.
        String cacheData = CommSharedUtil.getInstance(mContext).getString("cas_data_cache");
        if (!ObjectUtils.isEmpty(cacheData)) {
            mData.clear();
            mCASDesktopBeans.clear();
            mCASDesktopBeans = (ArrayList) Utils.jsonToBeanList(cacheData, CASDesktopBean.class);

            // Only beans flagged 1 become tiles; for example, three cached beans flagged 1, 0, 1
            // give two tiles.
            for (CASDesktopBean casDesktopBean : mCASDesktopBeans) {
                if (casDesktopBean.getIsaddhome() == 1) {
                    mData.add(casDesktopBean);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public CasDeskModel createModel() {
        return new CasDeskModel();
    }

    @Override
    public CasDeskPresenterImpl createPresenter() {
        return new CasDeskPresenterImpl(getActivity());
    }

    @Override
    public CasDeskView createView() {
        return this;
    }


    @Override
    public void showCas(ArrayList<CASDesktopBean> beans) {
        // Both lists are cleared before the emptiness check, so a null or empty result leaves only
        // the blank tile appended below.
        mCASDesktopBeans.clear();
        mData.clear();
        if (!ObjectUtils.isEmpty(beans)) {
            Gson gson = new Gson();
            // The cache is rewritten only for a non-empty result, so an empty response keeps the
            // previous cache for the next start.
            CommSharedUtil.getInstance(getActivity()).putString("cas_data_cache", gson.toJson(beans));
            mCASDesktopBeans.addAll(beans);

            for (CASDesktopBean casDesktopBean : mCASDesktopBeans) {
                if (casDesktopBean.getIsaddhome() == 1) {
                    mData.add(casDesktopBean);
                }
            }
        }
        // The blank bean is always last: onItemClick treats an empty title as this add tile, and
        // onItemLongClick skips the last position.
        mData.add(new CASDesktopBean());
        mAdapter.notifyDataSetChanged();
        // Marks a WebEvent-triggered reload as done, so onActivityResult does not reload a second
        // time.
        if (receiveMsg) {
            isRefresh = true;
        }
    }

    @Override
    public void onFailMsg(String msg) {
        // A failed load clears both flags, so the next RESULT_OK reloads normally.
        if (receiveMsg) {
            receiveMsg = false;
            isRefresh = false;
        }
    }

    @Override
    public void finishRefresh() {

    }

    /**
     * Loads the stored JSON list, drops entries with the same id, puts the bean first and writes
     * the list back. For example, stored ids [5, 7] and a bean with id 7 become [7, 5].
     */
    private void addRecentlyUsedCas(CASDesktopBean bean) {
        recentlyCasDesktopBeanList.clear();
        String cacheData = SPUtils.getInstance("sp_user_config_cache")
                .getString(AppDataUtils.getNodeIdCasCache(), "");

        if (!ObjectUtils.isEmpty(cacheData)) {
            Gson gson = new Gson();
            recentlyCasDesktopBeanList.addAll((Collection) gson.fromJson(cacheData,
                    new TypeToken<ArrayList<CASDesktopBean>>() {
                    }.getType()));
        }

        if (recentlyCasDesktopBeanList.size() == 0) {
            recentlyCasDesktopBeanList.add(bean);
        } else {
            //判断数据中是否存在,有则删除
            for (int i = 0; i < recentlyCasDesktopBeanList.size(); i++) {
                CASDesktopBean casDesktopBean = recentlyCasDesktopBeanList.get(i);
                if (casDesktopBean.getId() == bean.getId()) {
                    recentlyCasDesktopBeanList.remove(casDesktopBean);
                }
            }
            recentlyCasDesktopBeanList.add(0, bean);
        }
        SPUtils.getInstance("sp_user_config_cache")
                .put(AppDataUtils.getNodeIdCasCache(), new Gson().toJson(recentlyCasDesktopBeanList));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CASDesktopBean casDesktopBean = mData.get(position);
        // An empty title marks the blank add tile appended by showCas.
        if (ObjectUtils.isEmpty(casDesktopBean.getTitle())) {
            Intent intent = new Intent(getActivity(), CasActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("cas_list", mCASDesktopBeans);
            intent.putExtras(bundle);
            startActivityForResult(intent, ADD_CAS);
        } else {
            addRecentlyUsedCas(casDesktopBean);
            Bundle bundle = new Bundle();
            // The URL comes from Utils.getDynamicUrl with the home URL and sid; the id and the
            // whole bean travel along for the web view.
            bundle.putString("url", Utils.getDynamicUrl(casDesktopBean.getHomeurl() + "", casDesktopBean.getSid()));
            bundle.putString("intent_type", "CAS");
            bundle.putInt("casId", casDesktopBean.getId());
            bundle.putParcelable("casBean", casDesktopBean);
            WebViewActivity.actionStart(getActivity(), bundle);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The last position is the blank tile, which opens no editor. The method returns true in
        // every case, so the long press is always consumed.
        if (position != mData.size() - 1) {
            Intent intent = new Intent(getActivity(), CasCompileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("dataList", mData);
            intent.putExtras(bundle);
            startActivityForResult(intent, JUMP_CAS_COMPILE);
        }
       return true;
    }

    @Override
    public void onPageSizeChanged(int pageSize) {
        indicator.initIndicator(pageSize);
    }

    @Override
    public void onPageSelect(int pageIndex) {
        indicator.setSelectedPage(pageIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // One-time skip: the WebEvent reload has already refreshed the grid, so this result
            // only resets both flags.
            if (receiveMsg && isRefresh) {
                receiveMsg = false;
                isRefresh = false;
                return;
            }
            // Both request codes trigger the same full reload.
            switch (requestCode) {
                case ADD_CAS:
                    presenter.getCas(true);
                    break;
                case JUMP_CAS_COMPILE:
                    presenter.getCas(true);
                    break;
            }
        }
    }

    /**
     * Sticky, so an event posted before registration is delivered when initData registers; it runs
     * on the main thread. Only type 2000 is handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebEvent event) {
        switch (event.getType()) {
            case 2000:
                receiveMsg = true;
                presenter.getCas(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
