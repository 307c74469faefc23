/*
 * Pop-up that lets the user open or add card desktops from three five-column grids. The grids are
 * recently used (at most 5), hot (at most 10) and recommended (hot entries whose recommendtotal is
 * above zero). The window keeps its own lists. initViews builds the adapters over those lists, and
 * later updates change the same lists in place and notify the adapters, so the list objects must
 * not be replaced. Add and card taps are forwarded to the caller's OnItemClickListener, and
 * addRecentlyUsedCas also stores the recent history as JSON in SharedPreferences.
 */
package com.fenlalor.pcn.view.popwindow;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.ui.adapter.AddCardAdapter;
import com.fenlalor.pcn.ui.adapter.CardAdapter;

import java.util.ArrayList;

public class CASPopWindow extends BasePopup implements AddCardAdapter.OnAddCardClickListener {

    private NestedScrollView maxHeightScrollView;
    private TextView recentlyUsedTv;
    private TextView recommendTv;
    private RecyclerView recentlyRecycler;
    private RecyclerView hotRecycler;
    private RecyclerView recommendRecycler;
    /**
     * Column count shared by all three grids.
     */
    private int spanCount = 5;
    private OnItemClickListener listener;
    private Context mContext;
    /**
     * Scratch list used only by addRecentlyUsedCas; it is cleared and reloaded from storage on
     * each call.
     */
    private ArrayList<CASDesktopBean> recentlyCasDesktopBeanList = new ArrayList();
    private ArrayList<CASDesktopBean> mRecommendCasDesktopBeanList;//自定义桌面推荐列表
    private ArrayList<CASDesktopBean> mRecentlyCasDesktopBeanList;//自定义桌面最近使用列表
    private ArrayList<CASDesktopBean> mHotCasDesktopBeanList;//自定义桌面热门列表
    private CardAdapter mCardAdapter;
    private AddCardAdapter mAddCardAdapter;
    private AddCardAdapter mRecommendAdapter;
    private CASDesktopBean casDesktopBean;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public CASPopWindow(Context context, ArrayList<CASDesktopBean> mRecentlyCasDesktopBeanList, ArrayList<CASDesktopBean> mHotCasDesktopBeanList) {
        super(context);
        mContext = context;
        this.mRecommendCasDesktopBeanList = new ArrayList<CASDesktopBean>();
        this.mRecentlyCasDesktopBeanList = new ArrayList<CASDesktopBean>();
        this.mHotCasDesktopBeanList = new ArrayList<CASDesktopBean>();
        // Copying into new lists means the cuts in initViews never shorten the caller's lists. The
        // bean objects themselves are shared, though, so setIsaddhome changes are visible to the
        // caller.
        this.mRecentlyCasDesktopBeanList.addAll(mRecentlyCasDesktopBeanList);
        this.mHotCasDesktopBeanList.addAll(mHotCasDesktopBeanList);
    }

    @Override
    protected void initAttributes() {
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_cas_card, null);
        setContentView(view);
    }

    //筛选方法 遍历 mHotCasDesktopBeanList ；判断recommendtotal的值 recommendtotal 大于0 即添加mRecommendCasDesktopBeanList数据源
    private void screenRecommendCas(){
        // Refills in place, because mRecommendAdapter was built over this same list object. It
        // filters the whole hot list, and both callers run it before the hot list is cut to 10, so
        // a recommended bean may be missing from the hot grid. Example: with hot entries 1 to 12
        // where only the 12th has recommendtotal 3, the recommend list holds that one bean, which
        // the hot grid no longer shows.
        mRecommendCasDesktopBeanList.clear();
        for (int i=0;i<mHotCasDesktopBeanList.size();i++){
            CASDesktopBean casDesktopBean = mHotCasDesktopBeanList.get(i);
            if(casDesktopBean.getRecommendtotal()>0){
                mRecommendCasDesktopBeanList.add(casDesktopBean);
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void initViews(View view) {
        maxHeightScrollView = view.findViewById(R.id.maxHeightScrollView);
        recentlyUsedTv = view.findViewById(R.id.recentlyUsedTv);
        recommendTv = view.findViewById(R.id.recommendTv);
        recommendRecycler = view.findViewById(R.id.recommendRecycler);
        mRecommendAdapter = new AddCardAdapter(mRecommendCasDesktopBeanList);
        recommendRecycler.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        recommendRecycler.setAdapter(mRecommendAdapter);
        mRecommendAdapter.setOnAddCardClickListener(this);
        recentlyRecycler = view.findViewById(R.id.recentlyRecycler);
        hotRecycler = view.findViewById(R.id.hotRecycler);

        // Keeps the first 5 recent entries: a list of 7 loses indexes 5 and 6.
        if(mRecentlyCasDesktopBeanList.size()>5){
            mRecentlyCasDesktopBeanList.subList(5,mRecentlyCasDesktopBeanList.size()).clear();
        }
        mCardAdapter = new CardAdapter(mRecentlyCasDesktopBeanList,2);//status = 2;最近使用卡片桌面状态是2
        recentlyRecycler.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        recentlyRecycler.setAdapter(mCardAdapter);
        mCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes the window's own list, which matches the adapter's rows because the
                // adapter was built over that list.
                CASDesktopBean casDesktopBean = mRecentlyCasDesktopBeanList.get(position);
                if (listener != null) {
                    listener.onCardClick(casDesktopBean);
                }
            }
        });

        screenRecommendCas();
        if(mHotCasDesktopBeanList.size()>10){
            mHotCasDesktopBeanList.subList(10,mHotCasDesktopBeanList.size()).clear();
        }
        mAddCardAdapter = new AddCardAdapter(mHotCasDesktopBeanList);
        hotRecycler.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        hotRecycler.setAdapter(mAddCardAdapter);
        mAddCardAdapter.setOnAddCardClickListener(this);

        SizeUtils.dp2px(15);
        BarUtils.getStatusBarHeight();
    }

    /**
     * 通知改变添加卡片按钮状态
     */
    public void notifyAddCardView(){
        // Depends on onAddCardClick having stored the bean. Before any add tap,
        // casDesktopBean is null.
        casDesktopBean.setIsaddhome(1);
        addCardView(casDesktopBean);
    }

    /**
     * 更新桌面列表中一个item的 添加桌面状态
     */
    public void addCardView(CASDesktopBean casDesktopBean) {
        // Puts the given bean in place of the first entry with an equal id in each list, and
        // refreshes only that row. A bean whose id is in neither list changes nothing.
        for(int i=0;i<mHotCasDesktopBeanList.size();i++){
            if(casDesktopBean.getId() == mHotCasDesktopBeanList.get(i).getId()){
                mHotCasDesktopBeanList.set(i,casDesktopBean);
                mAddCardAdapter.notifyItemChanged(i);
                break;
            }
        }

        for(int i =0;i<mRecommendCasDesktopBeanList.size();i++){
            if(casDesktopBean.getId() == mRecommendCasDesktopBeanList.get(i).getId()){
                mRecommendCasDesktopBeanList.set(i,casDesktopBean);
                mRecommendAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop(){
        maxHeightScrollView.smoothScrollTo(0,0);
    }

    /**
     * 更新pop数据源
     */
    public void updataView(ArrayList<CASDesktopBean> recentlyList,ArrayList<CASDesktopBean> hotList) {
        mRecentlyCasDesktopBeanList.clear();
        mHotCasDesktopBeanList.clear();
        mRecentlyCasDesktopBeanList.addAll(recentlyList);
        mHotCasDesktopBeanList.addAll(hotList);

        if(mRecentlyCasDesktopBeanList.size()>5){
            mRecentlyCasDesktopBeanList.subList(5,mRecentlyCasDesktopBeanList.size()).clear();
        }
        // Unlike initViews, this also shows or hides the recent and recommend section titles,
        // depending on whether each list ends up empty.
        if(mRecentlyCasDesktopBeanList.size() == 0){
            recentlyUsedTv.setVisibility(View.GONE);
        }else {
            recentlyUsedTv.setVisibility(View.VISIBLE);
        }

        screenRecommendCas();
        if(mRecommendCasDesktopBeanList.size() == 0){
            recommendTv.setVisibility(View.GONE);
        }else {
            recommendTv.setVisibility(View.VISIBLE);
        }

        if(mHotCasDesktopBeanList.size()>10){
            mHotCasDesktopBeanList.subList(10,mHotCasDesktopBeanList.size()).clear();
        }

        // All three adapters are fully refreshed because every list may have changed size.
        mCardAdapter.notifyDataSetChanged();
        mAddCardAdapter.notifyDataSetChanged();
        mRecommendAdapter.notifyDataSetChanged();
    }

    /**
     * 添加最近使用卡片桌面
     */
    public void addRecentlyUsedCas(CASDesktopBean casDesktopBean) {
        // Starts from the JSON history stored under the current node key, not from the grid list;
        // a missing or empty value leaves the history empty.
        recentlyCasDesktopBeanList.clear();
        String cache = SPUtils.getInstance("sp_user_config_cache").getString(AppDataUtils.getNodeIdCasCache(), "");
        if (!ObjectUtils.isEmpty(cache)) {
            recentlyCasDesktopBeanList.addAll(new Gson().fromJson(cache, new TypeToken<ArrayList<CASDesktopBean>>() {}.getType()));
        }
        if (recentlyCasDesktopBeanList.size() == 0) {
            recentlyCasDesktopBeanList.add(casDesktopBean);
        } else {
            // A bean whose id is already in the history is removed and then put at the front,
            // moving it to the top: history [A, B, C] and a tap on B give [B, A, C].
            for (int i = 0; i < recentlyCasDesktopBeanList.size(); i++) {
                CASDesktopBean desktopBean = recentlyCasDesktopBeanList.get(i);
                if (desktopBean.getId() == casDesktopBean.getId()) {
                    recentlyCasDesktopBeanList.remove(desktopBean);
                }
            }
            recentlyCasDesktopBeanList.add(0, casDesktopBean);
        }

        mRecentlyCasDesktopBeanList.clear();
        mRecentlyCasDesktopBeanList.addAll(recentlyCasDesktopBeanList);
        // Drops only the last entry. That is enough when the stored history held at most 5 before
        // the new bean was prepended: 5 stored plus 1 new gives 6, trimmed to 5.
        if(mRecentlyCasDesktopBeanList.size()>5){
            mRecentlyCasDesktopBeanList.remove(mRecentlyCasDesktopBeanList.size()-1);
        }
        mCardAdapter.notifyDataSetChanged();

        if (mRecentlyCasDesktopBeanList.size() == 0) {
            recentlyUsedTv.setVisibility(View.GONE);
        } else {
            recentlyUsedTv.setVisibility(View.VISIBLE);
        }

        if (recentlyCasDesktopBeanList.size() > 5) {
            // Keeps the 5 newest entries, matching the recent grid.
            recentlyCasDesktopBeanList.subList(5, recentlyCasDesktopBeanList.size()).clear();
        }
        // Saved after trimming, so the next call reads back at most 5 entries.
        SPUtils.getInstance("sp_user_config_cache").put(AppDataUtils.getNodeIdCasCache(), new Gson().toJson(recentlyCasDesktopBeanList));
    }
    /**
     * 更新数据源的单个Item状态
     */
    public void updateSingleItemStatus(int id){
        // Unlike addCardView, this flags the bean already in the list and resets the adapter with
        // setNewData, which redraws the whole grid instead of one row.
        for (int i =0;i<mHotCasDesktopBeanList.size();i++){
            if(mHotCasDesktopBeanList.get(i).getId() == id){
                mHotCasDesktopBeanList.get(i).setIsaddhome(1);

                mAddCardAdapter.setNewData(mHotCasDesktopBeanList);
                break;
            }
        }

        for (int i =0;i<mRecommendCasDesktopBeanList.size();i++){
            if(mRecommendCasDesktopBeanList.get(i).getId() == id){
                mRecommendCasDesktopBeanList.get(i).setIsaddhome(1);

                mRecommendAdapter.setNewData(mRecommendCasDesktopBeanList);
                break;
            }
        }
    }

    @Override
    public void onAddCardClick(int position,CASDesktopBean casDesktopBean) {
        // The bean is remembered for notifyAddCardView. Both the hot and recommend adapters report
        // add taps here.
        this.casDesktopBean = casDesktopBean;
        if (listener != null) {
            listener.onAddCardClick(position,casDesktopBean);
        }
    }

    @Override
    public void onCardClick(CASDesktopBean casDesktopBean) {
        // Forwards the bean unchanged, and only when a listener is set.
        if (listener != null) {
            listener.onCardClick(casDesktopBean);
        }
    }

    /**
     * Implemented by the host to react to add and open taps. Both methods receive a bean taken
     * from the window's lists.
     */
    public interface OnItemClickListener {
        void onAddCardClick(int position,CASDesktopBean casDesktopBean);

        void onCardClick(CASDesktopBean casDesktopBean);
    }
}
