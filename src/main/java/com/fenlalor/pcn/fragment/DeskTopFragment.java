/*
 * Shows a swipeable desktop of website tiles, fifteen per page in a five-column grid with a row of
 * page dots, in one of two modes chosen by mContent: the user's own desktop or a recommended one.
 * getDeskTopListData fetches the tiles from the server and falls back to the copy kept in SPUtils
 * when there is no network or the request or parse fails. It then appends a plus tile that is kept
 * last and builds the pages. In recommended mode the local deletions and additions, stored as JSON
 * lists under no_user keys, are reapplied over each fresh server list, and the merged result is
 * cached for offline use. Long clicks open an edit/delete dialog, deletions update storage and
 * refresh the existing pages, and EditOrAddGeZiEvent posts on EventBus reload or extend the list.
 */
package com.fenlalor.pcn.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.activity.AddGeZiActivity;
import com.fenlalor.pcn.activity.NewHomePageActivity;
import com.fenlalor.pcn.activity.RecommendActivity;
import com.fenlalor.pcn.adapter.UserDesktopInfoShowAdapter;
import com.fenlalor.pcn.application.BaseFragment;
import com.fenlalor.pcn.ben.EditOrAddGeZiEvent;
import com.fenlalor.pcn.ben.UserDesktopInfo;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.utils.ChoiceBrowserManager;
import com.fenlalor.pcn.utils.Configure;
import com.fenlalor.pcn.utils.NetWorkUtils;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.utils.ScreenUtils;
import com.fenlalor.pcn.view.UserDesktopInfoShowScrollLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页桌面展示 Fragment
 */

public final class DeskTopFragment extends BaseFragment implements UserDesktopInfoShowScrollLayout.OnUserDesktopInfoShowScrollLayoutFlipListener {
    /**
     * Mode key compared with NewHomePageActivity.FragmentNames in isMyDesk; set by newInstance and
     * carried across recreation through KEY_CONTENT.
     */
    private String mContent = "???";
    private static final String KEY_CONTENT = "DeskTopFragment";
    private UserDesktopInfoShowScrollLayout mScrollLayout;// 滚动布局类
    private LinearLayout fragment_desktop_ll;

    /**
     * One dot per page keyed by page index 0..n-1, so size()-1 is also the highest key, which
     * notifyUserDesktopInfoShowScrollLayout relies on when it drops the last dot.
     */
    private SparseArray<ImageView> mDotImageViewList;// 页面标记圆点

    /**
     * Backing list for every page; once built, the plus tile is its last element, and each page
     * adapter receives a subList window of it.
     */
    public List<UserDesktopInfo> mDeskTopInfoList = new ArrayList<UserDesktopInfo>();

    /**
     * With five columns, a full page is three rows.
     */
    private static int APP_PAGE_SIZE = 15;// 每页最多显示的数量
    /**
     * Last page reported by onFlip; reused to highlight the dot after the pages are rebuilt.
     */
    private int mCurrentPage = 0;

    /**
     * Stores the mode in the field rather than in arguments, so after recreation it comes back
     * only through the entry written in onSaveInstanceState and read in onCreate.
     */
    public static DeskTopFragment newInstance(String content) {
        DeskTopFragment fragment = new DeskTopFragment();
        fragment.mContent = content;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_desktop, null);
        // Subscribes onEventMainThread; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mScrollLayout = (UserDesktopInfoShowScrollLayout) view.findViewById(R.id.ScrollLayoutTest);
        mScrollLayout.setOnUserDesktopInfoShowScrollLayoutFlipListener(this);
        fragment_desktop_ll = (LinearLayout) view.findViewById(R.id.fragment_desktop_ll);

        mScrollLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent containers from intercepting the swipe so the scroll layout can
                // flip pages; returning false still lets the layout handle the event itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // The pages are added to mScrollLayout later, either from the server callback or straight
        // away from the cache when offline.
        getDeskTopListData();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns false only when mContent matches FragmentNames[1] (ignoring case) and not
     * FragmentNames[0]; any other value, including one that matches neither, counts as the user's
     * own desktop.
     */
    private boolean isMyDesk() {
        boolean isMyDesk = true;
        if (NewHomePageActivity.FragmentNames[0].equalsIgnoreCase(mContent)) {
            isMyDesk = true;
        } else if (NewHomePageActivity.FragmentNames[1].equalsIgnoreCase(mContent)) {
            isMyDesk = false;
        }
        return isMyDesk;
    }


    /**
     * 获取数据
     */
    private void getDeskTopListData() {
        // Cleared first so a reload triggered by an event does not append to the old tiles.
        mDeskTopInfoList.clear();
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            String urlKey;
            // Both modes use the same request call and differ only in the url key passed.
            if (isMyDesk()) {
                urlKey = "GetdesktopByNodeID";
            } else {
                urlKey = "GetDesktopRecommend";
            }
            HttpRequestModle.getMydesktopByNodeID(getActivity(), urlKey, new HttpRequestModle.HttpRequestCallBack() {
                @Override
                public void onSuccess(Object object) {
                    // A false return means paseResponseInfo already fell back to the cache, which
                    // also built the pages, so going on would add a second set of pages.
                    if (!paseResponseInfo(object)) return;
                    dealRecommendDeskTop();
                    // The plus tile is appended after the recommended merge so it stays the last
                    // element, which the saves that drop element size()-1 depend on.
                    addPlusToUserDesktopInfoList(mDeskTopInfoList);
                    setUpUserDesktopInfoGridView();
                }

                @Override
                public void onFailure(String errorMsg) {
                    Toast.makeText(mActivity, "网络连接失败" + errorMsg, Toast.LENGTH_LONG).show();
                    // The cache fallback also adds the plus tile and builds the pages.
                    getLocationUserDesktopInfoList();
                }
            });
        } else {
            Toast.makeText(mActivity, "没有网络，请连接网络", Toast.LENGTH_LONG).show();
            getLocationUserDesktopInfoList();
        }
    }

    /**
     * 处理从服务器拿过来的recommend供的网址列表
     */
    private void dealRecommendDeskTop() {
        // Only recommended mode keeps local edits. Deletions are filtered out before the saved
        // additions are appended, so the delete list affects only server-supplied tiles; an added
        // tile disappears because deleting it also removes it from the add list.
        if (!isMyDesk()) {
//            先进行旧版本的数据的自动替换
            solveOldVersionAddRecommedWebSiteProblem();

//            接着取出已删除的推荐网址，并在数据中将其去除
            String saveDeleteRecommendListJson = (String) SPUtils.get(mActivity, "no_user", "save_delete_recommend_desk_top_info_list", "");
            if (!TextUtils.isEmpty(saveDeleteRecommendListJson)) {
                List<String> saveDeleteRecommendList = new Gson().fromJson(saveDeleteRecommendListJson, new TypeToken<List<String>>() {
                }.getType());
                // Each stored id removes at most one tile, the first match, and break leaves the
                // inner loop right after the removal so it never iterates on the changed list.
                // Example: ids [a, b] against tiles [a, c, b] leave [c].
                for (String saveWebSiteId : saveDeleteRecommendList) {
                    for (UserDesktopInfo userDesktopInfo : mDeskTopInfoList) {
                        if (userDesktopInfo.getWebsiteid().equalsIgnoreCase(saveWebSiteId)) {
                            mDeskTopInfoList.remove(userDesktopInfo);
                            break;
                        }
                    }
                }
            }

//            从保存的添加数据中，添加添加到桌面推荐中去（表面上是recommend中）
            String saveAddRecommendListJson = (String) SPUtils.get(mActivity, "no_user", "save_add_recommend_desk_top_info_list", "");
            if (!TextUtils.isEmpty(saveAddRecommendListJson)) {
                List<UserDesktopInfo> saveAddRecommendList = new Gson().fromJson(saveAddRecommendListJson, new TypeToken<List<UserDesktopInfo>>() {
                }.getType());
                mDeskTopInfoList.addAll(saveAddRecommendList);
            }

//            将最终的数据存放，以供显示
            SPUtils.put(getActivity(), "no_user", "new_server_recommend_desk_top_info_list", new Gson().toJson(mDeskTopInfoList));
        }
    }

    /**
     * 对旧版本的recommend进行适配，当从服务器上拿到最新的recommend数据后，将以前刚进入软件时添加在本地的website解析成UserDesktopInfo形式，
     * 然后与最新的进行对比，取不同的部分重新保存到本地，最终还是存放在new_server_recommend_desk_top_info_list的key中去
     */
    private void solveOldVersionAddRecommedWebSiteProblem() {
        // Entries under this key that the fresh server list no longer contains are treated as user
        // additions and moved into the add list.
        String recommendListJson = (String) SPUtils.get(mActivity, "no_user", "server_recommend_desk_top_info_list", "");
        if (!TextUtils.isEmpty(recommendListJson)) {
            List<UserDesktopInfo> saveRecommendDeskTopInfoList = new Gson().fromJson(recommendListJson, new TypeToken<List<UserDesktopInfo>>() {
            }.getType());
            // Removes from the saved list every entry whose websiteid is in the fresh server list.
            // Example: saved [a, b, x] against server [a, b] leaves [x], which is then appended to
            // the add list.
            for (UserDesktopInfo userDesktopInfo : mDeskTopInfoList) {
                for (UserDesktopInfo recommendUserDesktopInfo : saveRecommendDeskTopInfoList) {
                    if (userDesktopInfo.getWebsiteid().equalsIgnoreCase(recommendUserDesktopInfo.getWebsiteid())) {
                        saveRecommendDeskTopInfoList.remove(recommendUserDesktopInfo);
                        break;
                    }
                }
            }
            for (UserDesktopInfo userDesktopInfo : saveRecommendDeskTopInfoList) {
                saveAddWebSiteInfo(userDesktopInfo);
            }
//            将旧版本的recommend数据设置为空
            SPUtils.put(mActivity, "no_user", "server_recommend_desk_top_info_list", "");
        }
    }

    /**
     * 对从服务器上拿到的数据进行解析
     *
     * @param object 请求成功response数据
     * @return 服务器数据是否解析成功
     */
    private boolean paseResponseInfo(Object object) {
        try {
            // The cast expects the callback to deliver a String; a ClassCastException lands in the
            // catch like a parse error.
            String result = (String) object;
            // An empty body shows the cached list with no toast and returns false, so onSuccess
            // stops.
            if (TextUtils.isEmpty(result)) {
                getLocationUserDesktopInfoList();
            } else {
                JSONArray arr = new JSONArray(result);
                for (int i = 0; i < arr.length(); i++) {
                    // getString throws when a key is missing, and the catch then clears every tile
                    // parsed so far; iconcolor is required only on the user's desktop.
                    JSONObject temp = (JSONObject) arr.get(i);
                    UserDesktopInfo desktopInfo = new UserDesktopInfo();
                    desktopInfo.setWebsiteid(temp.getString("websiteid"));
                    desktopInfo.setTitle(temp.getString("title"));
                    desktopInfo.setAddress(temp.getString("address"));
                    desktopInfo.setIconurl(temp.getString("iconurl"));
                    if (isMyDesk()) {
                        desktopInfo.setIconcolor(temp.getString("iconcolor"));
                    } else {
                        // Recommended tiles ignore any server colour and take a fixed one from
                        // Configure.
                        desktopInfo.setIconcolor(Configure.ADD_NEW_RECOMMENT_WEBSITE_ICONCOLOR);
                    }
                    desktopInfo.setTitlecolor(temp.getString("titlecolor"));
                    mDeskTopInfoList.add(desktopInfo);
                }
                if (isMyDesk()) {
                    // The raw server JSON is cached only for the user's desktop, through the
                    // SPUtils overload without the no_user argument; recommended mode caches its
                    // merged list in dealRecommendDeskTop instead.
                    SPUtils.put(mActivity, "user_my_desk_top_info_list", result);
                }
                return true;
            }
        } catch (Exception e) {
            Toast.makeText(mActivity, "网络连接失败,解析异常", Toast.LENGTH_LONG).show();
            // Drops the partly filled list so the cache fallback starts from empty.
            mDeskTopInfoList.clear();
            getLocationUserDesktopInfoList();
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 网络不给力或者没有网络，就从本地数据，显示上一次的数据
     */
    private void getLocationUserDesktopInfoList() {
        try {
            String userDesktopInfoListJSON = "";
            if (isMyDesk()) {
                // Each read must use the same key and group as its write: the raw response for the
                // user's desktop, the merged list for recommended mode.
                userDesktopInfoListJSON = (String) SPUtils.get(mActivity, "user_my_desk_top_info_list", "");
            } else {
                userDesktopInfoListJSON = (String) SPUtils.get(mActivity, "no_user", "new_server_recommend_desk_top_info_list", "");
            }
            if (!TextUtils.isEmpty(userDesktopInfoListJSON)) {
                JSONArray arr = new JSONArray(userDesktopInfoListJSON);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject temp = (JSONObject) arr.get(i);
                    UserDesktopInfo desktopInfo = new UserDesktopInfo();
                    desktopInfo.setWebsiteid(temp.getString("websiteid"));
                    desktopInfo.setTitle(temp.getString("title"));
                    desktopInfo.setAddress(temp.getString("address"));
                    desktopInfo.setIconurl(temp.getString("iconurl"));
                    desktopInfo.setIconcolor(temp.getString("iconcolor"));
                    desktopInfo.setTitlecolor(temp.getString("titlecolor"));
                    mDeskTopInfoList.add(desktopInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when nothing is cached or the cached JSON fails to parse, so the page always
        // shows at least the plus tile.
        addPlusToUserDesktopInfoList(mDeskTopInfoList);
        setUpUserDesktopInfoGridView();
    }

    /**
     * 装载所有GridView来展现UserDesktopInfo
     */
    private void setUpUserDesktopInfoGridView() {
        // Ceiling of size / 15. Example: 31 tiles give 31 / 15 = 2, plus 1 for the remainder, so 3
        // pages; never 0 here because the plus tile is always present.
        int pagerCount = mDeskTopInfoList.size() / APP_PAGE_SIZE
                + (mDeskTopInfoList.size() % APP_PAGE_SIZE > 0 ? 1 : 0);// 总页数
        // A new dot array on every build, so callers that rebuild must first remove the old pages
        // and dot views, as onEventMainThread does.
        mDotImageViewList = new SparseArray<ImageView>();
        // 分页构建GridView
        for (int i = 0; i < pagerCount; i++) {
            final GridView appPage = new GridView(mActivity);
            int startIndex = i * APP_PAGE_SIZE;// 页面起始索引
            // Example: with 31 tiles, page 2 starts at 30 and ends at min(45, 31) = 31, so it
            // holds only the plus tile.
            int endIndex = (i + 1) * APP_PAGE_SIZE >= mDeskTopInfoList.size() ? mDeskTopInfoList.size()
                    : (i + 1) * APP_PAGE_SIZE;// 页面终点索引
            appPage.setBackgroundColor(mActivity.getResources().getColor(R.color.main_tab_text));
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            appPage.setLayoutParams(layoutParams);
            appPage.setNumColumns(5);
            appPage.setPadding(0, ScreenUtils.dp2px(getActivity(), 10), 0, ScreenUtils.dp2px(getActivity(), 10));
            appPage.setVerticalScrollBarEnabled(false);
            appPage.setHorizontalScrollBarEnabled(false);
            appPage.setHorizontalSpacing(15);
            appPage.setVerticalSpacing(15);
            appPage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view,
                                               int position, long id) {
                    // The adapter's ViewHolder tag carries the tile, so the lookup does not depend
                    // on the position within the page.
                    UserDesktopInfoShowAdapter.ViewHolder holder = (UserDesktopInfoShowAdapter.ViewHolder) view.getTag();
                    final UserDesktopInfo userDesktopInfo = holder.userDesktopInfo;
                    // The Plus_Image address marks the added plus tile, which offers no edit or
                    // delete dialog.
                    if (userDesktopInfo.getAddress().equals("Plus_Image")) {
                        System.out.println("加号不弹框");
                    } else {
                        showNormalDia(userDesktopInfo);
                    }
                    // Returning true consumes the long press so the click listener does not also
                    // fire.
                    return true;
                }
            });
            appPage.setOnItemClickListener(gridViewlistener);
            // 数据与adapter初始化
            UserDesktopInfoShowAdapter showAdapter = new UserDesktopInfoShowAdapter(mActivity, mContent, mDeskTopInfoList.subList(startIndex, endIndex));
            appPage.setAdapter(showAdapter);
            mScrollLayout.addView(appPage);
            // 生成滚动圆点视图
            ImageView dotImageView = getDotImageView();
            mDotImageViewList.put(i, dotImageView);
            fragment_desktop_ll.addView(dotImageView);
        }
        // Reapplies the highlight to the page last reported by onFlip.
        setDotImageViewList(mCurrentPage);
    }

    /**
     * 设置圆点图片显示
     *
     * @param index 当前页索引
     */
    private void setDotImageViewList(int index) {
        // Resets every dot to the unselected drawable, then marks the given index; does nothing
        // before any page exists.
        if (mDotImageViewList != null && mDotImageViewList.size() > 0) {
            int size = mDotImageViewList.size();
            for (int i = 0; i < size; i++) {
                mDotImageViewList.get(i).setBackgroundResource(R.drawable.page_home_gezi_dot_uncur);
            }
            mDotImageViewList.get(index).setBackgroundResource(R.drawable.page_home_gezi_dot_cur);
        }
    }

    /**
     * 获取圆点视图
     */
    private ImageView getDotImageView() {
        ImageView imageView = new ImageView(mActivity);
        imageView.setBackgroundResource(R.drawable.page_home_gezi_dot_uncur);

        // A 10dp square dot with 5dp margins on each side.
        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
                ScreenUtils.dp2px(mActivity, 10),
                ScreenUtils.dp2px(mActivity, 10));
        lp.setMargins(ScreenUtils.dp2px(mActivity, 5), 0,
                ScreenUtils.dp2px(mActivity, 5), 0);
        imageView.setLayoutParams(lp);

        return imageView;
    }

    /**
     * Shared by every page. The plus tile opens RecommendActivity with the mode attached, and any
     * other tile opens its address through ChoiceBrowserManager.
     */
    public AdapterView.OnItemClickListener gridViewlistener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            UserDesktopInfoShowAdapter.ViewHolder holder = (UserDesktopInfoShowAdapter.ViewHolder) view.getTag();
            UserDesktopInfo userDesktopInfo = holder.userDesktopInfo;
            if (userDesktopInfo.getAddress().equals("Plus_Image")) { //自定义的加号
                // Set to 1 on this add path and to 2 on the edit path in showNormalDia, each time
                // before the next screen starts.
                Configure.addorbianji = 1;
                Intent intent = new Intent();
                intent.setClass(mActivity, RecommendActivity.class);
                intent.putExtra("interfacial_type", mContent);
                startActivity(intent);
            } else {
//                用自定义浏览器打开
                ChoiceBrowserManager.choiceBrowserToUse(mActivity, userDesktopInfo.getAddress());
            }
        }
    };

    /**
     * 弹出修改和删除的框
     *
     * @param userDesktopInfo
     */
    private void showNormalDia(final UserDesktopInfo userDesktopInfo) {
        AlertDialog.Builder normalDia = new AlertDialog.Builder(mActivity);
        normalDia.setTitle("提示");
        normalDia.setMessage("选择您要进行的操作");
        if (isMyDesk()) {
            // The empty img source is ignored by the ImageGetter, which returns a 30x30 icon drawn
            // before the label; the edit button is offered only on the user's desktop.
            normalDia.setPositiveButton(Html.fromHtml("<img src=''/>修改", new Html.ImageGetter() {
                public Drawable getDrawable(String source) {
                    Drawable mDrawable = mActivity.getResources().getDrawable(R.drawable.icon_03);
                    mDrawable.setBounds(0, 0, 30, 30);
                    return mDrawable;
                }
            }, null), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Configure.addorbianji = 2;
                    Intent intent = new Intent();
                    intent.putExtra("Address", userDesktopInfo.getAddress());
                    intent.putExtra("Title", userDesktopInfo.getTitle());
                    intent.putExtra("Websiteid", userDesktopInfo.getWebsiteid());
                    intent.putExtra("Iconurl", userDesktopInfo.getIconurl());
                    intent.putExtra("Iconcolor", userDesktopInfo.getIconcolor());
                    intent.putExtra("interfacial_type", mContent);
                    intent.setClass(mActivity, AddGeZiActivity.class);
                    startActivity(intent);
                }
            });
        }
        // Delete and cancel appear in both modes; cancel has no listener, so it only closes the
        // dialog.
        normalDia.setNeutralButton(Html.fromHtml("<img src=''/>删除", new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                Drawable mDrawable = mActivity.getResources().getDrawable(R.drawable.icon_07);
                mDrawable.setBounds(0, 0, 30, 30);
                return mDrawable;
            }
        }, null), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delIconByNodeId(userDesktopInfo);
            }
        }).setNegativeButton(Html.fromHtml("<img src=''/>取消", new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                Drawable mDrawable = mActivity.getResources().getDrawable(R.drawable.icon_05);
                mDrawable.setBounds(0, 0, 30, 30);
                return mDrawable;
            }
        }, null), null);
        normalDia.create().show();
    }

    /**
     * 删除用户点击的用户桌面格子
     *
     * @param userDesktopInfo
     */
    private void delIconByNodeId(final UserDesktopInfo userDesktopInfo) {
        // The user's desktop deletes on the server and updates locally only after the reply
        // reports success; recommended mode makes no request and edits the local lists.
        if (isMyDesk()) {
            HttpRequestModle.delIconByNodeId(getActivity(), userDesktopInfo.getWebsiteid(), new HttpRequestModle.HttpRequestCallBack() {
                @Override
                public void onSuccess(Object object) {
                    try {
                        String result = (String) object;
                        // The reply is expected to be an object with a boolean success and a msg
                        // string; msg is shown in both outcomes.
                        JSONObject resultJson = new JSONObject(result);
                        String msg = resultJson.getString("msg");
                        if (resultJson.getBoolean("success")) {
                            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                            notifyUserDesktopInfoShowScrollLayout(userDesktopInfo);
                        } else {
                            Toast.makeText(mActivity, "删除格子失败" + msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(mActivity, "删除格子失败,解析异常", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    Toast.makeText(mActivity, "删除格子失败" + errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
//            保存要删除的推荐website
            saveDeleteWebSiteId(userDesktopInfo);

//            先将用户添加的recommend中删除（如果有的话）
            String saveAddRecommendListJson = (String) SPUtils.get(mActivity, "no_user", "save_add_recommend_desk_top_info_list", "");
            if (!TextUtils.isEmpty(saveAddRecommendListJson)) {
                List<UserDesktopInfo> saveRecommendList = new Gson().fromJson(saveAddRecommendListJson, new TypeToken<List<UserDesktopInfo>>() {
                }.getType());
                for (UserDesktopInfo saveUserDesktopInfo : saveRecommendList) {
                    // Matches on both websiteid and address, and removes only the first match.
                    if (userDesktopInfo.getWebsiteid().equalsIgnoreCase(saveUserDesktopInfo.getWebsiteid())
                            && userDesktopInfo.getAddress().equalsIgnoreCase(saveUserDesktopInfo.getAddress())) {
                        saveRecommendList.remove(saveUserDesktopInfo);
                        break;
                    }
                }
                SPUtils.put(mActivity, "no_user", "save_add_recommend_desk_top_info_list", new Gson().toJson(saveRecommendList));
            }
            notifyUserDesktopInfoShowScrollLayout(userDesktopInfo);
        }
    }

    /**
     * 保存的要删除的推荐消息
     * @param userDesktopInfo
     */
    private void saveDeleteWebSiteId(UserDesktopInfo userDesktopInfo) {
        String saveDeleteRecommendListJson = (String) SPUtils.get(mActivity, "no_user", "save_delete_recommend_desk_top_info_list", "");
        List<String> saveRecommendList;
        if (!TextUtils.isEmpty(saveDeleteRecommendListJson)) {
            saveRecommendList = new Gson().fromJson(saveDeleteRecommendListJson, new TypeToken<List<String>>() {
            }.getType());
        } else {
            saveRecommendList = new ArrayList<>();
        }
        // No duplicate check; each stored copy of an id removes one matching tile in
        // dealRecommendDeskTop.
        saveRecommendList.add(userDesktopInfo.getWebsiteid());
        SPUtils.put(mActivity, "no_user", "save_delete_recommend_desk_top_info_list", new Gson().toJson(saveRecommendList));
    }

    /**
     * 从整个图标数据中删除一个数据后，通知相应的GridView刷新数据
     *
     * @param userDesktopInfo
     */
    private void notifyUserDesktopInfoShowScrollLayout(UserDesktopInfo userDesktopInfo) {
        // remove(Object) drops the first element equal to the tile taken from the view holder.
        mDeskTopInfoList.remove(userDesktopInfo);//从整个图标数据中删除一个数据
        if (isMyDesk()) {
            // Element size()-1 is the plus tile, which is last by rule, so the cache holds only
            // real tiles.
            SPUtils.put(mActivity, "user_my_desk_top_info_list", new Gson().toJson(mDeskTopInfoList.subList(0, mDeskTopInfoList.size() - 1)));// 规定plus一般在末尾，所以去掉末尾的数据，然后保存数据
        } else {
            SPUtils.put(mActivity, "no_user", "new_server_recommend_desk_top_info_list", new Gson().toJson(mDeskTopInfoList.subList(0, mDeskTopInfoList.size() - 1)));
        }
        // Existing pages are refreshed in place rather than rebuilt.
        int pagerCount = mScrollLayout.getChildCount();// 总页数
        for (int i = 0; i < pagerCount; i++) {
            GridView appPage = (GridView) mScrollLayout.getChildAt(i);
            if (appPage != null) {
                int startIndex = i * APP_PAGE_SIZE;// 页面起始索引
                int endIndex = (i + 1) * APP_PAGE_SIZE >= mDeskTopInfoList
                        .size() ? mDeskTopInfoList.size()
                        : (i + 1) * APP_PAGE_SIZE;// 页面终点索引
                // One delete removes one tile, so only the last page can become empty. Example: 16
                // tiles on two pages drop to 15; page 1 gets start 15 and end 15, so that page,
                // its dot key 1 and the last dot view are removed, and the method returns.
                if (startIndex >= endIndex) {// 如果起始索引已经大于终点索引，说明以及不需要该GridView
                    mScrollLayout.removeView(appPage);
                    // SparseArray.remove takes a key; because the keys run 0..n-1, size()-1 is the
                    // last page's key.
                    mDotImageViewList.remove(mDotImageViewList.size() - 1);
                    fragment_desktop_ll.removeViewAt(fragment_desktop_ll.getChildCount() - 1);
                    return;
                }

                List<UserDesktopInfo> subList = mDeskTopInfoList.subList(startIndex, endIndex);
                UserDesktopInfoShowAdapter adapter = (UserDesktopInfoShowAdapter) appPage.getAdapter();
                // Gives the adapter a new window over the changed list.
                adapter.refresh(subList);
            }
        }
    }

    /**
     * 加号，性质一样，需要处理
     *
     * @param desktopInfos 展示消息的列表
     */
    private void addPlusToUserDesktopInfoList(List<UserDesktopInfo> desktopInfos) {
        // A synthetic tile recognised by its Plus_Image address; it has no websiteid.
        UserDesktopInfo desktopInfo = new UserDesktopInfo();
        desktopInfo.setAddress("Plus_Image");
        desktopInfo.setIconurl("http://assets.example/AppConfig/81122/add.png");
        desktopInfo.setTitle("");
        desktopInfo.setIconcolor("baise");
        desktopInfos.add(desktopInfo);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, mContent);
    }

    /**
     * For methods with this name, EventBus delivers the event on the main thread, so views can be
     * changed directly; events whose type differs from mContent are ignored.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(EditOrAddGeZiEvent event) {
        String type = event.getType();
        if (isMyDesk() && mContent.equalsIgnoreCase(type)) {
            // User's desktop: all pages and dots are removed, and the list is reloaded through the
            // same network-or-cache path.
            mDeskTopInfoList.clear();
            mScrollLayout.removeAllViews();
            mDotImageViewList.clear();
            fragment_desktop_ll.removeAllViews();
            getDeskTopListData();
        } else if (!isMyDesk() && mContent.equalsIgnoreCase(type)) {
            // Recommended mode: the new tile is stored in the add list, put just before the plus
            // tile, cached without the plus, and then the pages are rebuilt.
            UserDesktopInfo userDesktopInfo = event.getUserDesktopInfo();
            if (userDesktopInfo != null) {
                saveAddWebSiteInfo(userDesktopInfo);
                // Inserting at size()-1 keeps the plus tile last.
                mDeskTopInfoList.add(mDeskTopInfoList.size() - 1, userDesktopInfo);
                SPUtils.put(getActivity(), "no_user", "new_server_recommend_desk_top_info_list", new Gson().toJson(mDeskTopInfoList.subList(0, mDeskTopInfoList.size() - 1)));
                mScrollLayout.removeAllViews();
                mDotImageViewList.clear();
                fragment_desktop_ll.removeAllViews();
                setUpUserDesktopInfoGridView();
            }
        }
    }

    /**
     * 保存添加桌面格子操作，然后下次加载时，可以刷出添加到格子信息
     *
     * @param userDesktopInfo
     */
    private void saveAddWebSiteInfo(UserDesktopInfo userDesktopInfo) {
        // Reads the whole JSON list, appends one tile and writes the list back, with no duplicate
        // check.
        String saveAddRecommendListJson = (String) SPUtils.get(mActivity, "no_user", "save_add_recommend_desk_top_info_list", "");
        List<UserDesktopInfo> saveRecommendList;
        if (!TextUtils.isEmpty(saveAddRecommendListJson)) {
            saveRecommendList = new Gson().fromJson(saveAddRecommendListJson, new TypeToken<List<UserDesktopInfo>>() {
            }.getType());
        } else {
            saveRecommendList = new ArrayList<>();
        }
        saveRecommendList.add(userDesktopInfo);
        SPUtils.put(mActivity, "no_user", "save_add_recommend_desk_top_info_list", new Gson().toJson(saveRecommendList));
    }

    @Override
    public void onFlip(int whichScreen) {
        // Remembered so that later rebuilds highlight the same dot.
        mCurrentPage = whichScreen;
        setDotImageViewList(whichScreen);
    }
}
