/*
 * A screen for adding websites or CAS apps to a desktop, with three modes chosen by the "type"
 * argument. SearchResult shows a list passed in the arguments and pages further results by
 * keyword. CASDesktop shows a CAS list from the arguments with no paging. Any other type fetches
 * site categories, splits them into primary tabs and a secondary list, and fetches sites for the
 * chosen category. The presenter reports back through systemSiteTypes, systemSites and
 * editCardResult. pageindex is shared by every fetch path and is advanced in setData. initView
 * relies on type and title having been set by initData.
 */
package com.fenlalor.pcn.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.entity.SystemSiteTypesBean;
import com.fenlalor.pcn.entity.WebSiteInfoSystemBean;
import com.fenlalor.pcn.event.WebEvent;
import com.fenlalor.pcn.mvp.model.AddCardModel;
import com.fenlalor.pcn.mvp.presenter.AddCardPresenterImpl;
import com.fenlalor.pcn.mvp.view.AddCardView;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.activity.CustomActivity;
import com.fenlalor.pcn.ui.activity.SearchActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.ui.adapter.AddURLAdapter;
import com.fenlalor.pcn.ui.adapter.SlideTabsAdapter;
import com.fenlalor.pcn.ui.adapter.URLTypeAdapter;
import com.fenlalor.pcn.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own presenter view, as the adapter's load-more listener, and as the receiver of taps
 * on an item's add or open action through editCard.
 */
public class AddCardFragment extends BaseFragment<AddCardModel, AddCardView, AddCardPresenterImpl>
        implements AddCardView, BaseQuickAdapter.RequestLoadMoreListener, AddURLAdapter.editCardListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.customTx)
    TextView customTx;

    @BindView(R.id.tabLayout)
    LinearLayout tabLayout;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    @BindView(R.id.tabRecycler)
    RecyclerView tabRecycler;

    @BindView(R.id.URLTypeRecycler)
    RecyclerView URLTypeRecycler;

    @BindView(R.id.URLItemRecycler)
    RecyclerView URLItemRecycler;

    private QMUIAlphaImageButton searchButton;

    private URLTypeAdapter mURLTypeAdapter;
    private AddURLAdapter mAddURLAdapter;
    private SlideTabsAdapter mSlideTabsAdapter;
    /**
     * typesBeanList holds every fetched type. primaryClassificationList gets those with parentid
     * 0, and secondaryClassificationList gets those with parentid 63.
     */
    private List<SystemSiteTypesBean> typesBeanList;
    private List<SystemSiteTypesBean> primaryClassificationList;
    private List<SystemSiteTypesBean> secondaryClassificationList;

    public static AddCardFragment getInstance(Bundle bundle) {
        AddCardFragment fragment = new AddCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_card;
    }

    private List<BaseFragment> mFragmentList;
    private SystemSiteTypesBean siteTypesBean;

    /**
     * A page with fewer items than this ends load-more for the current list.
     */
    private int PAGE_SIZE = 20;

    /**
     * -1 means no tab or secondary item is selected yet. The select methods use these values both
     * to ignore repeat taps and to clear the old highlight.
     */
    private int primaryPosition = -1;
    private int secondaryPosition = -1;

    private int desktopid;
    private int typeid;
    /**
     * The next page to request. It is reset to 1 on every category change, advanced by setData
     * after each result, and starts at 2 when search results arrive with the arguments.
     */
    private int pageindex = 1;

    private String title;
    private boolean isLoad = false;
    /**
     * Adapter position of the row last handled by editCard. editCardResult updates that row when
     * the add finishes.
     */
    private int addcardposition;

    /**
     * Id of the item being added or opened. It comes from the arguments when a nodeID is given,
     * and from the tapped item in editCard. bindbindCasResult and the sticky WebEvent both use
     * whatever value it holds.
     */
    private String appid;
    private boolean isClassify = false;
    private String type = "";
    private ArrayList<CASDesktopBean> casDesktopBeanList;
    private List<WebSiteInfoSystemBean> webSiteInfoSystemBeanList;

    private String keyword = "";

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        desktopid = bundle.getInt("desktopid", 0);
        type = bundle.getString("type", "");
        String guid = bundle.getString("nodeID");

        if (!TextUtils.isEmpty(guid)) {
            appid = bundle.getString("appid");
            // A non-empty nodeID starts CAS binding at once. When binding finishes,
            // bindbindCasResult follows up with createCas for the same appid.
            presenter.bindCasUser(guid, appid + "");
        }
        // Registered before any data loads and unregistered in onDestroy. Because the subscriber
        // is sticky, a pending WebEvent is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        typesBeanList = new ArrayList<>();
        primaryClassificationList = new ArrayList<>();
        secondaryClassificationList = new ArrayList<>();

        if (ObjectUtils.equals(type, "SearchResult")) {
            title = getResources().getString(R.string.rc_rearch_result);
            keyword = bundle.getString("keyword", keyword);
            webSiteInfoSystemBeanList = bundle.getParcelableArrayList("dataList");
            if (!ObjectUtils.isEmpty(webSiteInfoSystemBeanList)) {
                // The passed-in results count as page 1, so the first load-more asks for page 2.
                pageindex = 2;
            }
        } else if (ObjectUtils.equals(type, "CASDesktop")) {
            title = getResources().getString(R.string.str_tabs_cas_procedure);
            casDesktopBeanList = bundle.getParcelableArrayList("data");
        } else {
            // The types arrive in systemSiteTypes, which selects the first tab and so triggers the
            // first site fetch.
            presenter.getSystemSiteTypes();
            title = getResources().getString(R.string.str_my_url_complete);
        }


    }

    @Override
    protected void initView(View rootView) {
        // 使用 initTopBar 方法做的 mTopBar 配置
        initTopBar();

        // Search and CAS modes hide the search button, the tabs and the secondary list. Only
        // category mode creates mSlideTabsAdapter and mURLTypeAdapter.
        if (ObjectUtils.equals(type, "SearchResult")) {
            searchButton.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            URLTypeRecycler.setVisibility(View.GONE);

        } else if (ObjectUtils.equals(type, "CASDesktop")) {
            searchButton.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            URLTypeRecycler.setVisibility(View.GONE);
        } else {
            initClassificationRecycler();
        }

        initContentRecycler();

    }

    /**
     * The secondary list starts hidden and is only shown when the classify tab is chosen in
     * setPrimaryItemChecked.
     */
    private void initClassificationRecycler() {

        mSlideTabsAdapter = new SlideTabsAdapter(primaryClassificationList);
        tabRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tabRecycler.setAdapter(mSlideTabsAdapter);
        mSlideTabsAdapter.setOnItemClickListener((adapter, view, position) -> {
            setPrimaryItemChecked(position);
        });

        mURLTypeAdapter = new URLTypeAdapter(secondaryClassificationList);
        URLTypeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        URLTypeRecycler.setAdapter(mURLTypeAdapter);

        mURLTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            setSecondaryItemChecked(position);
        });
        URLTypeRecycler.setVisibility(View.GONE);
    }

    public void initContentRecycler() {

        URLItemRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The CAS list has no load-more. The other modes page through onLoadMoreRequested with the
        // same adapter.
        if (ObjectUtils.equals(type, "CASDesktop")) {
            mAddURLAdapter = new AddURLAdapter(casDesktopBeanList, type);
        } else {
            mAddURLAdapter = new AddURLAdapter(webSiteInfoSystemBeanList, type);
            mAddURLAdapter.setEnableLoadMore(true);
            mAddURLAdapter.setOnLoadMoreListener(this, URLItemRecycler);
        }


        // The empty view reuses the success layout with its top bar, detail text and button
        // hidden, leaving only the no-record image and the no-data text.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_operation_successfully, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        QMUITopBar mTopBarview = (QMUITopBar) inflate.findViewById(R.id.topbar);
        ImageView successfullyIv = (ImageView) inflate.findViewById(R.id.successfullyIv);
        TextView successfullyTv = (TextView) inflate.findViewById(R.id.successfullyTv);
        TextView detailTv = (TextView) inflate.findViewById(R.id.detailTv);
        Button rogerBtn = (Button) inflate.findViewById(R.id.rogerBtn);
        mTopBarview.setVisibility(View.GONE);
        successfullyIv.setImageResource(R.mipmap.img_norecord);
        successfullyTv.setText(getString(R.string.str_no_data));
        detailTv.setVisibility(View.GONE);
        rogerBtn.setVisibility(View.GONE);
        mAddURLAdapter.setEmptyView(inflate);
        URLItemRecycler.setAdapter(mAddURLAdapter);

        mAddURLAdapter.setAddCardListener(this);
    }

    private void initTopBar() {

        // The top-bar back button reports RESULT_OK and finishes the activity, the same as the
        // hardware back key handled in getFocus.
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });

        mTopBar.setTitle(title);

        // searchButton is assigned here, so initTopBar must run before initView changes its
        // visibility.
        searchButton = mTopBar.addRightImageButton(R.mipmap.icon_seach, R.id.topbar_right_change_button);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("interface", "AddCardFragment");
                intent.putExtra("desktopid", desktopid);
                ActivityUtils.startActivity(intent);
            }
        });


    }

    // 点击切换分类标签
    public void setPrimaryItemChecked(int position) {
        // Tapping the current tab does nothing. Any other tab restarts paging at page 1.
        if (primaryPosition == position) {
            return;
        }
        pageindex = 1;
        siteTypesBean = primaryClassificationList.get(position);
        // The tab named str_classify reveals the secondary list and reselects the previous
        // secondary item, or item 0 if there was none. secondaryPosition is first set to -1 so
        // setSecondaryItemChecked does not return early. For example, with secondaryPosition 2,
        // secondPosition becomes 2, the field becomes -1, and selecting 2 fetches that type again.
        if (ObjectUtils.equals(siteTypesBean.getTypename(), getString(R.string.str_classify))) {
            isClassify = true;
            URLTypeRecycler.setVisibility(View.VISIBLE);
            int secondPosition;
            if (secondaryPosition < 0) {
                secondPosition = 0;
            } else {
                secondPosition = secondaryPosition;
            }
            secondaryPosition = -1;
            setSecondaryItemChecked(secondPosition);
        } else {
            isClassify = false;
            URLTypeRecycler.setVisibility(View.GONE);
            typeid = siteTypesBean.getTypeid();
            // Any other tab fetches sites for its own typeid as a refresh.
            presenter.getSystemSites(pageindex, typeid, true);
        }

        // The new tab is flagged checked and the old one unflagged before the views are redrawn.
        mSlideTabsAdapter.getBooleanArray().put(position, true);
        if (primaryPosition > -1) {
            mSlideTabsAdapter.getBooleanArray().put(primaryPosition, false);
            mSlideTabsAdapter.notifyItemChanged(primaryPosition);
        }
        mSlideTabsAdapter.notifyDataSetChanged();
        // This is stored last, so the early-return check and the unflag step above both still see
        // the previous tab.
        primaryPosition = position;
    }

    public void setSecondaryItemChecked(int position) {
        if (secondaryPosition == position) {
            return;
        }
        pageindex = 1;
        // Choosing a secondary item fetches page 1 of that type.
        siteTypesBean = secondaryClassificationList.get(position);
        typeid = siteTypesBean.getTypeid();
        presenter.getSystemSites(pageindex, typeid, true);
        mURLTypeAdapter.getBooleanArray().put(position, true);
        if (secondaryPosition > -1) {
            mURLTypeAdapter.getBooleanArray().put(secondaryPosition, false);
            mURLTypeAdapter.notifyItemChanged(secondaryPosition);
        }
        mURLTypeAdapter.notifyDataSetChanged();
        secondaryPosition = position;
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public AddCardModel createModel() {
        return new AddCardModel();
    }

    @Override
    public AddCardView createView() {
        return this;
    }

    @Override
    public AddCardPresenterImpl createPresenter() {
        return new AddCardPresenterImpl(getActivity());
    }

    @Override
    public void systemSiteTypes(List<SystemSiteTypesBean> systemSiteTypesBeanList) {

        // The type list is split by parentid. For example, parentid 0 becomes a tab and parentid
        // 63 goes to the secondary list, while any other parentid, such as 5, appears in neither
        // list.
        typesBeanList = systemSiteTypesBeanList;
        primaryClassificationList.clear();
        secondaryClassificationList.clear();
        for (SystemSiteTypesBean siteTypesBean : typesBeanList) {
            int parentid = siteTypesBean.getParentid();
            int typeid = siteTypesBean.getTypeid();
            if (parentid == 0) {
                primaryClassificationList.add(siteTypesBean);
            } else if (parentid == 63) {
                secondaryClassificationList.add(siteTypesBean);
            }
        }

        // Selecting tab 0 starts the first fetch, or shows the secondary list if tab 0 is the
        // classify tab.
        setPrimaryItemChecked(0);
        mSlideTabsAdapter.notifyDataSetChanged();
        mURLTypeAdapter.notifyDataSetChanged();

    }

    @Override
    public void systemSites(List<WebSiteInfoSystemBean> data, boolean isRefresh) {
        // Whether the list is replaced or appended depends on pageindex, not on isRefresh: page 1
        // replaces the list and later pages append.
        setData(pageindex == 1, data);
    }

    @Override
    public void editCardResult(boolean isAdd) {
        if (ObjectUtils.equals(type, "CASDesktop")) {
            // An empty casDesktopBean means no row was tapped in this fragment, for example when
            // binding started from the nodeID argument. In that case the row is found by matching
            // its id to appid.
            if (ObjectUtils.isEmpty(casDesktopBean)) {
                for (int i = 0; i < casDesktopBeanList.size(); i++) {
                    CASDesktopBean casDesktopBean = casDesktopBeanList.get(i);
                    if (ObjectUtils.equals(casDesktopBean.getId() + "", appid)) {
                        casDesktopBean.setIsaddhome(1);
                        mAddURLAdapter.setData(i, casDesktopBean);
                        mAddURLAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                casDesktopBean.setIsaddhome(1);
                mAddURLAdapter.setData(addcardposition, casDesktopBean);
                mAddURLAdapter.notifyItemChanged(addcardposition);
            }
        } else {
            // In website mode the tapped item records the add state reported by the presenter, and
            // its row is redrawn.
            webSiteInfoSystemBean.setIsaddmydesktop(isAdd);
            mAddURLAdapter.setData(addcardposition, webSiteInfoSystemBean);
            mAddURLAdapter.notifyItemChanged(addcardposition);
        }
    }

    @Override
    public void bindbindCasResult() {
        // Creating the CAS entry waits until binding has succeeded.
        presenter.createCas(appid);
    }

    @OnClick({R.id.customTx})
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), CustomActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("customType", "addition");
        bundle.putInt("desktopid", desktopid);
        intent.putExtras(bundle);
        // Request code 1002 is matched in onActivityResult. A RESULT_OK from the custom screen is
        // passed back up and this screen closes.
        startActivityForResult(intent, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 1002){
            getActivity().setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Search mode pages by keyword and category mode pages by typeid. CAS mode never loads
        // more.
        if (ObjectUtils.equals(type, "SearchResult")) {
            presenter.searchSystemSites(pageindex, PAGE_SIZE, keyword);
        } else if (!ObjectUtils.equals(type, "CASDesktop")) {
            presenter.getSystemSites(pageindex, typeid, false);
        }
    }

    private void setData(boolean isRefresh, List<WebSiteInfoSystemBean> data) {
        // pageindex advances even when the page came back empty.
        pageindex++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAddURLAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAddURLAdapter.addData(data);
            }
        }
        // For example, 20 items calls loadMoreComplete and keeps paging. 7 items calls
        // loadMoreEnd(isRefresh), so a short later page shows the no-more footer.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAddURLAdapter.loadMoreEnd(isRefresh);
        } else {
            mAddURLAdapter.loadMoreComplete();
        }
    }

    /**
     * These hold the item last tapped in editCard, and editCardResult writes the add state back
     * into them.
     */
    private WebSiteInfoSystemBean webSiteInfoSystemBean;
    private CASDesktopBean casDesktopBean;

    @Override
    public void editCard(View v, int position, Object item) {
        isLoad = true;
        addcardposition = position;

        String startappident = null;
        String logoUrl = null;
        String title = null;
        String url;
        boolean isadd;

        // CAS items read their URL, add flag, id, title, logo and start-app string. Website items
        // have no start-app string, so startappident stays null for them.
        if (ObjectUtils.equals(type, "CASDesktop")) {
            casDesktopBean = (CASDesktopBean) item;
            url = casDesktopBean.getHomeurl();
            isadd = (casDesktopBean.getIsaddhome()==1?true:false);
            appid = casDesktopBean.getId() + "";
            title = casDesktopBean.getTitle();
            logoUrl = casDesktopBean.getLogo();
            startappident = casDesktopBean.getStartappident();

        } else {
            webSiteInfoSystemBean = ((WebSiteInfoSystemBean) item);
            url = webSiteInfoSystemBean.getAddress();
            isadd = webSiteInfoSystemBean.isIsaddmydesktop();
            appid = webSiteInfoSystemBean.getWebsiteid()+"";
            title = webSiteInfoSystemBean.getTitle();
            logoUrl = webSiteInfoSystemBean.getIconurl();
        }

        // An item that is already added just opens its URL in WebViewActivity. CAS items also
        // carry the intent type and the bean.
        if (isadd) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            if (ObjectUtils.equals(type, "CASDesktop")) {
                bundle.putString("intent_type", "intent_type_cas");
                if (casDesktopBean != null) {
                    bundle.putParcelable("casBean", casDesktopBean);
                }
            }
            WebViewActivity.actionStart(getActivity(), bundle);

        } else {
            if (!ObjectUtils.isEmpty(startappident)) {
                // The string is split on commas: part 0 is used as the URI to open and part 1 as
                // the package name to check. If that package is installed, the URI is launched
                // directly; otherwise the item's URL opens in WebViewActivity with its appid.
                String[] strs = startappident.split(",");
                if (AppUtils.isAppInstalled(strs[1])) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(strs[0]));
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("appid", appid + "");
                    if (ObjectUtils.equals(type, "CASDesktop")) {
                        bundle.putString("intent_type", "intent_type_cas");
                    }
                    WebViewActivity.actionStart(getActivity(), bundle);
                }
            } else {
                // An item that is not added and has no start-app string is added through the
                // presenter, and the outcome comes back in editCardResult.
                if (ObjectUtils.equals(type, "CASDesktop")) {
                    presenter.createCas(appid);
                } else {
                    presenter.addCard(appid, title, url, logoUrl, desktopid);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        getFocus();
    }

    // 获取焦点
    private void getFocus() {

        // The root view has to be focusable and focused to receive key events. This is redone on
        // every resume because focus can move away while the screen is hidden.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_UP is handled, so one back press finishes the activity once.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                } else {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();

                            return true;
                    }
                    return false;
                }
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebEvent event) {
        // Type 1000 carries a login result string. The event is removed so it is not redelivered
        // on the next registration. The result binds the CAS user for the current appid, and the
        // stored third_app_uri is cleared.
        if (event.getType() == 1000) {
            EventBus.getDefault().removeStickyEvent(event);
            String loginresul = event.getStr();
            if (!ObjectUtils.isEmpty(loginresul)) {
                presenter.bindCasUser(loginresul, appid + "");

                SPUtils.getInstance("no_user").put("third_app_uri", "");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void getCas() {
        // The new update time is captured before the request is sent. It is saved only when the
        // response holds data, together with the list as JSON.
        String updatetime = TimeUtils.getTime(System.currentTimeMillis());
        NetWorkManager.getRequest()
                .getCas(AppDataUtils.getDesktop3UpdateTime())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) getActivity(), true) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        if (t.isSuccess()) {

                            List<CASDesktopBean> data = (List<CASDesktopBean>) t.getData();
                            if (!ObjectUtils.isEmpty(data)) {
                                if (data.size() > 0) {
                                    AppDataUtils.saveDesktop3UpdateTime(updatetime);
                                }
                                AppDataUtils.saveDeskTopCAS(new Gson().toJson(data));

                            }

                            // The adapter gets the response list even when that list is empty.
                            mAddURLAdapter.setNewData(data);
                            mAddURLAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
