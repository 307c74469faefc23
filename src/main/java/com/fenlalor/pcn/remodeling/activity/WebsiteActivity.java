/*
 * Screen for browsing system websites by category and adding them to a desktop. initView builds
 * the top bar and both lists, then asks the presenter for site types. showSystemSitesType adds one
 * tab per type. Choosing a tab resets to page 1 and requests that type's sites; on the classify
 * tab it instead requests the type highlighted in the side list. showSystemSites replaces the list
 * on page 1 and appends on later pages. A card's edit callback sends an add request for
 * mDeskTopId, and addSiteSuccess marks the remembered row. Leaving by the back button, the top-bar
 * back button or a successful custom add returns RESULT_OK.
 */
package com.fenlalor.pcn.remodeling.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.SystemSiteTypesBean;
import com.fenlalor.pcn.entity.WebSiteInfoSystemBean;
import com.fenlalor.pcn.remodeling.mvp.WebsiteModel;
import com.fenlalor.pcn.remodeling.mvp.WebsitePresenterImpl;
import com.fenlalor.pcn.remodeling.mvp.WebsiteView;
import com.fenlalor.pcn.ui.activity.CustomActivity;
import com.fenlalor.pcn.ui.activity.SearchActivity;
import com.fenlalor.pcn.ui.adapter.AddWebSiteAdapter;
import com.fenlalor.pcn.ui.adapter.URLTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class WebsiteActivity extends BaseActivity<WebsiteModel, WebsiteView, WebsitePresenterImpl>
        implements WebsiteView, BaseQuickAdapter.RequestLoadMoreListener, AddWebSiteAdapter.EditCardListener {
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.tabLayout)
    LinearLayout tabLayout;
    @BindView(R.id.URLTypeRecycler)
    RecyclerView URLTypeRecycler;
    @BindView(R.id.URLItemRecycler)
    RecyclerView URLItemRecycler;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    /**
     * Pages are 1-based: refreshTypes resets this to 1 and onLoadMoreRequested advances it. A page
     * shorter than pageSize (20) is treated as the last one.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Type whose sites are listed now; load-more requests reuse it, so it must change only through
     * refreshTypes.
     */
    private int mTypeid;
    /**
     * Read from the intent extras in initData and stays 0 when no extras arrive; it is passed on
     * to search, custom add and addWebsite.
     */
    private int mDeskTopId;
    public static final String DESKTOP_ID = "DeskTopId";
    public static final String HOME_INTO = "HomeInto";
    /**
     * Kept parallel to the tabs, so a tab's position indexes its type here.
     */
    List<SystemSiteTypesBean> mSiteTypes;
    private AddWebSiteAdapter mAddSitesAdapter;
    List<WebSiteInfoSystemBean> mWebSites;
    /**
     * Row of the latest add request; addSiteSuccess marks whatever row this holds when the
     * response arrives.
     */
    private int mClickPosition;
    /**
     * Highlighted side-list entry; starts at 0 to match the flag initSlideRecycle sets on index 0.
     */
    private int mSlidePosition = 0;
    private URLTypeAdapter mURLTypeAdapter;
    List<SystemSiteTypesBean> mSlideTypes;


    /**
     * The desktop id goes into the intent extras under DESKTOP_ID, the key initData reads back.
     */
    public static void actionStart(Context context, int deskTopId) {
        Intent intent = new Intent(context, WebsiteActivity.class);
        Bundle b = new Bundle();
        b.putInt(DESKTOP_ID, deskTopId);
        intent.putExtra(DESKTOP_ID, deskTopId);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_website;
    }

    @Override
    protected void initData() {
        mSiteTypes = new ArrayList<>();
        mWebSites = new ArrayList<>();
        mSlideTypes = new ArrayList<>();
        // getExtras can be null when the activity is started without extras, hence the emptiness
        // check.
        Bundle bundle = getIntent().getExtras();
        if (!ObjectUtils.isEmpty(bundle)) {
            mDeskTopId = bundle.getInt(DESKTOP_ID);
        }
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopBar();
        initContentRecycler();
        initSlideRecycle();
        // Types are requested last, after the adapters and the tab listener exist, because the
        // callbacks fill the tabs and lists.
        presenter.getSystemSiteTypes();
    }

    private void initTopBar() {
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the same RESULT_OK as onBackPressed, so the caller sees both exits
                // alike.
                setResult(RESULT_OK);
                finish();
            }
        });
        mTopBar.setTitle(getString(R.string.str_my_url_complete));

        mTopBar.addRightImageButton(R.mipmap.icon_seach, R.id.topbar_right_change_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WebsiteActivity.this, SearchActivity.class);
                        // The desktop id travels under the lower-case key "desktopid", not
                        // DESKTOP_ID.
                        intent.putExtra("desktopid", mDeskTopId);
                        ActivityUtils.startActivity(intent);
                    }
                });
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                SystemSiteTypesBean type = mSiteTypes.get(tabs.getPosition());
                // The side list is shown only when the tab's type name equals the str_classify
                // string.
                URLTypeRecycler.setVisibility(ObjectUtils.equals(type.getTypename(), getString(R.string.str_classify)) ? View.VISIBLE : View.GONE);
                // On the classify tab, mSlideTypes must already hold the highlighted entry at
                // mSlidePosition, or get throws.
                if (ObjectUtils.equals(type.getTypename(), getString(R.string.str_classify))) {
                    refreshTypes(mSlideTypes.get(mSlidePosition));
                } else {
                    refreshTypes(type);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabs) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tabs) {

            }
        });
    }

    /**
     * Resetting to page 1 makes showSystemSites clear the old list. For example, switching tabs
     * while on page 3 requests page 1 of the new type.
     */
    private void refreshTypes(SystemSiteTypesBean type) {
        pageIndex = 1;
        mTypeid = type.getTypeid();
        presenter.getSystemSites(pageIndex, pageSize, mTypeid);
    }

    @OnClick(R.id.customTx)
    public void onClick() {
        Intent intent = new Intent(this, CustomActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("customType", "addition");
        bundle.putInt("desktopid", mDeskTopId);
        intent.putExtras(bundle);
        // Request code 1002 is matched in onActivityResult.
        startActivityForResult(intent, 1002);
    }

    public void initContentRecycler() {
        URLItemRecycler.setLayoutManager(new LinearLayoutManager(WebsiteActivity.this, LinearLayoutManager.VERTICAL, false));
        mAddSitesAdapter = new AddWebSiteAdapter(mWebSites);
        // When the list scrolls to its end, the adapter calls onLoadMoreRequested.
        mAddSitesAdapter.setEnableLoadMore(true);
        mAddSitesAdapter.setOnLoadMoreListener(this, URLItemRecycler);
        //加载无数据布局
        View view = getLayoutInflater().inflate(R.layout.fragment_operation_successfully, null);
        //替换无数据布局为自定义布局
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The empty view reuses the success layout with its top bar, detail text and button
        // hidden, leaving only an image and a no-data message.
        view.setLayoutParams(layoutParams);
        QMUITopBar qmui = (QMUITopBar) view.findViewById(R.id.topbar);
        ImageView imageview = (ImageView) view.findViewById(R.id.successfullyIv);
        TextView successTv = (TextView) view.findViewById(R.id.successfullyTv);
        TextView detailTv = (TextView) view.findViewById(R.id.detailTv);
        Button button = (Button) view.findViewById(R.id.rogerBtn);
        qmui.setVisibility(View.GONE);
        imageview.setImageResource(R.mipmap.img_norecord);
        successTv.setText(getString(R.string.str_no_data));
        detailTv.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        mAddSitesAdapter.setEmptyView(view);

        URLItemRecycler.setAdapter(mAddSitesAdapter);
        mAddSitesAdapter.setAddCardListener(this);
    }


    private void initSlideRecycle() {
        mURLTypeAdapter = new URLTypeAdapter(mSlideTypes);
        URLTypeRecycler.setLayoutManager(new LinearLayoutManager(WebsiteActivity.this, LinearLayoutManager.VERTICAL, false));
        URLTypeRecycler.setAdapter(mURLTypeAdapter);
        // Index 0 starts highlighted, matching mSlidePosition's initial 0.
        mURLTypeAdapter.getBooleanArray().put(0, true);
        mURLTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the entry that is already highlighted sends no request.
                if (mSlidePosition == position) {
                    return;
                }
                // mSlidePosition is still the old entry here, so its flag can be cleared before it
                // is overwritten. Moving from 0 to 2 sets flag 2 true, sets flag 0 false, and then
                // stores 2.
                refreshTypes(mSlideTypes.get(position));
                mURLTypeAdapter.getBooleanArray().put(position, true);
                mURLTypeAdapter.getBooleanArray().put(mSlidePosition, false);
                mURLTypeAdapter.notifyItemChanged(mSlidePosition);
                mURLTypeAdapter.notifyDataSetChanged();
                mSlidePosition = position;
            }
        });
    }

    @Override
    public void showSystemSitesType(List<SystemSiteTypesBean> systemSiteTypesBeans) {
        // Types are stored before any tab is added: TabLayout selects the first tab added, which
        // fires onTabSelected, and that reads mSiteTypes by tab position.
        mSiteTypes.addAll(systemSiteTypesBeans);
        for (SystemSiteTypesBean type : systemSiteTypesBeans) {
            tab.addTab(tab.newTab().setText(type.getTypename()));
        }
    }

    @Override
    public void showSlideSystemSitesType(List<SystemSiteTypesBean> systemSiteTypesBeans) {
        // The side list is replaced, not appended, so repeated deliveries do not duplicate
        // entries.
        mSlideTypes.clear();
        mSlideTypes.addAll(systemSiteTypesBeans);
        mURLTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSystemSites(List<WebSiteInfoSystemBean> infoSystemBean) {
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) {
            mWebSites.clear();
        }
        mWebSites.addAll(infoSystemBean);
        mAddSitesAdapter.notifyDataSetChanged();
        // A short page ends loading. On page 1 with 7 items, loadMoreEnd(true) also hides the end
        // footer; on page 3 with 7 items the footer stays. A full page of 20 allows another load.
        if (infoSystemBean.size() < pageSize) {
            mAddSitesAdapter.loadMoreEnd(pageIndex == 1);
        } else {
            mAddSitesAdapter.loadMoreComplete();
        }
    }

    @Override
    public void addSiteSuccess(WebSiteInfoSystemBean webUrl) {
        // Relies on mClickPosition, which editCard sets before it sends the request.
        mWebSites.get(mClickPosition).setIsaddmydesktop(true);
        mAddSitesAdapter.notifyItemChanged(mClickPosition);
    }

    @Override
    public WebsiteModel createModel() {
        return new WebsiteModel();
    }

    @Override
    public WebsitePresenterImpl createPresenter() {
        return new WebsitePresenterImpl(this);
    }

    @Override
    public WebsiteView createView() {
        return this;
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment advances the page before the request, so after page 1 this asks for page
        // 2.
        presenter.getSystemSites(++pageIndex, pageSize, mTypeid);
    }

    @Override
    public void editCard(View view, int positon, WebSiteInfoSystemBean webUrl) {
        mClickPosition = positon;
        // No request is sent for a site already on the desktop, but the position is still
        // recorded.
        if (!webUrl.isIsaddmydesktop()) {
            presenter.addWebsite(webUrl.getWebsiteid(), webUrl.getTitle(), webUrl.getAddress(), webUrl.getIconurl(), mDeskTopId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful custom add (request 1002) closes this screen too and passes RESULT_OK up.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
