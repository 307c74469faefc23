/*
 * Lists the CAS entries passed in the launching intent and lets the user add each one to the home
 * desk. A click either opens the app named by the entry's startappident or asks the presenter to
 * bind the entry using the current node id. The result comes back later, so the clicked position
 * and id are kept in fields and saved across recreation. Later results arrive through a deep link
 * in onNewIntent (actionType 1000), through EventBus WebEvent types 1000 and 2000, or through the
 * presenter callbacks. bindCasResult calls createCas, and refreshView marks the clicked item as
 * added. The back button and the top-bar back both report RESULT_OK.
 */
package com.fenlalor.pcn.remodeling.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.event.WebEvent;
import com.fenlalor.pcn.remodeling.mvp.CasModel;
import com.fenlalor.pcn.remodeling.mvp.CasPresenterImpl;
import com.fenlalor.pcn.remodeling.mvp.CasView;
import com.fenlalor.pcn.ui.adapter.AddCasAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CasActivity extends BaseActivity<CasModel, CasView, CasPresenterImpl> implements CasView, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;


    private AddCasAdapter mAddCasAdapter;


    /**
     * Extra key under which the caller passes the parcelable list of entries.
     */
    public static final String CAS_LIST = "cas_list";
    //从首页传进来的集合
    ArrayList<CASDesktopBean> mCASDesktopBeans;
    //当前点击的item的postion
    private int mClickPosition;
    // 当前点击的item对应的唯一id
    private int mAppId;
    /**
     * Set by onRestoreInstanceState and cleared by the next refreshView, which then refreshes the
     * whole list instead of one row.
     */
    private boolean isRestoreInstanceState = false;


    /**
     * Without extras, mCASDesktopBeans stays null and the adapter is built with null. Registration
     * happens here and is undone in onDestroy; since the subscriber is sticky, the last sticky
     * WebEvent is delivered as soon as it registers.
     */
    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (!ObjectUtils.isEmpty(extras)) {
            mCASDesktopBeans = extras.getParcelableArrayList(CAS_LIST);
        }
        //注册事件消息
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        //标题栏背景白色，字体黑色
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopBar();
        initContentRecycler();
    }

    private void initTopBar() {
        //设置左边按钮
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CasActivity.this.setResult(Activity.RESULT_OK);
                finish();
            }
        });

        // 设置标题
        mTopBar.setTitle(getString(R.string.str_tabs_cas_procedure));
    }

    /**
     * 屏幕旋转会进来
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("test", " 进来了 onSaveInstanceState  且 mAppId==" + mAppId);
        // Keeps the pending click target, so a result that arrives after recreation still updates
        // the right entry.
        outState.putInt("mAppId", mAppId);
        outState.putInt("mClickPosition", mClickPosition);
        outState.putParcelableArrayList("mCASDesktopBeans", mCASDesktopBeans);
    }

    /**
     * 屏幕旋转会进来
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // -1 marks a missing id; position falls back to the first row.
        mAppId = savedInstanceState.getInt("mAppId", -1);
        mClickPosition = savedInstanceState.getInt("mClickPosition", 0);
        mCASDesktopBeans = savedInstanceState.getParcelableArrayList("mCASDesktopBeans");

        // onRestoreInstanceState runs after the adapter was built from the intent's list, so
        // refreshView must point the adapter at the restored list.
        isRestoreInstanceState = true;
        Log.i("test", " 进来了 onRestoreInstanceState !!!!!!!   mAppId==" +
                mAppId + "  mClickPosition==" + mClickPosition
                + "    mCASDesktopBeans.size()=" + mCASDesktopBeans.size() + "   mAddCasAdapter== " +
                (mAddCasAdapter == null ? "null" : mAddCasAdapter.toString()));
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Deep-link results sent to this running instance arrive here rather than in a new
        // activity.
        Log.i("test", " 进来了 onNewIntent ");
        //授权结果回调
        AuthorizationResult(intent);
    }

    /**
     * 授权结果回调
     *
     * @param intent
     */
    private void AuthorizationResult(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            // A missing data URI or a missing actionType leaves the intent ignored.
            String actionType = data != null ? data.getQueryParameter("actionType") : null;

            if (actionType != null && Integer.parseInt(actionType) == 1000) {
                // A nodeID means authorization went through and the entry stored in mAppId (from
                // the last click or restored state) is bound; an empty one shows a cancelled
                // toast.
                String nodeID = data.getQueryParameter("nodeID");
                //授权后的回调 ：调用bindCasUser 接口 nodeid:nodeID,  appid:
                if (!ObjectUtils.isEmpty(nodeID)) {
                    // 请求服务器绑定当前服务
                    presenter.bindCasUser(nodeID, mAppId);
                    //还原全局状态
                    SPUtils.getInstance("no_user").put("third_app_uri", "");
                } else {
                    //用户取消了授权
                    ToastUtils.showShort("取消了授权");
                }
            }
        }
    }


    /**
     * 初始化列表数据
     */
    public void initContentRecycler() {
        // Vertical list; each row's child views report clicks to onItemChildClick.
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAddCasAdapter = new AddCasAdapter(mCASDesktopBeans, this);
        mAddCasAdapter.setOnItemChildClickListener(this);


        // Reuses the success-page layout as the empty view, hiding its top bar, detail text and
        // button and showing a no-record image with no-data text.
        View emptyView = getLayoutInflater().inflate(R.layout.fragment_operation_successfully, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        QMUITopBar topbar = (QMUITopBar) emptyView.findViewById(R.id.topbar);
        ImageView successfullyIv = (ImageView) emptyView.findViewById(R.id.successfullyIv);
        TextView successfullyTv = (TextView) emptyView.findViewById(R.id.successfullyTv);
        TextView detailTv = (TextView) emptyView.findViewById(R.id.detailTv);
        Button rogerBtn = (Button) emptyView.findViewById(R.id.rogerBtn);
        topbar.setVisibility(View.GONE);
        successfullyIv.setImageResource(R.mipmap.img_norecord);
        successfullyTv.setText(getString(R.string.str_no_data));
        detailTv.setVisibility(View.GONE);
        rogerBtn.setVisibility(View.GONE);
        mAddCasAdapter.setEmptyView(emptyView);
        recycleView.setAdapter(mAddCasAdapter);


    }

    /**
     * 创建表单授权后刷新界面
     */
    @Override
    public void refreshView(CASDesktopBean data) {
        //更新当前点击项的添加状态
        mCASDesktopBeans.get(mClickPosition).setIsaddhome(data.getIsaddhome());

        //界面重建后整体刷新列表，否则只刷新当前项
        if (isRestoreInstanceState) {
            // After recreation the adapter still holds the intent's list, so it is given the
            // restored list and redrawn in full; clearing the flag sends later updates back to
            // single-row refreshes.
            mAddCasAdapter.setNewData(mCASDesktopBeans);
            mAddCasAdapter.notifyDataSetChanged();
            isRestoreInstanceState = false;
        } else {
            // Normal case: only the clicked row is redrawn.
            mAddCasAdapter.notifyItemChanged(mClickPosition);
        }

    }

    /**
     * 绑定CAS服务号和UG用户关系成功
     */
    @Override
    public void bindCasResult() {
        //再次调用create接口
        presenter.createCas(mAppId);
    }

    @Override
    public CasModel createModel() {
        return new CasModel();
    }

    @Override
    public CasPresenterImpl createPresenter() {
        // The presenter gets this activity, which also serves as its view through createView.
        return new CasPresenterImpl(this);
    }

    @Override
    public CasView createView() {
        return this;
    }

    public void onBackPressed() {

        // The result is set before super.onBackPressed finishes the activity, so the caller gets
        // RESULT_OK.
        this.setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


        // Position and id are stored before the added check, so any later callback targets the
        // most recent click even when it was on an added item.
        mClickPosition = position;
        final CASDesktopBean casDesktopBean = mCASDesktopBeans.get(position);
        mAppId = casDesktopBean.getId();
        String startappident = casDesktopBean.getStartappident();

        //如果已经添加直接点击无反应
        if (casDesktopBean.getIsaddhome() == 1) {
            // Items already added (isaddhome 1) do nothing when clicked.
            return;
        }

        //有启动标识则跳转UG（未安装则提示安装），否则调用绑定接口
        if (!ObjectUtils.isEmpty(startappident)) {

            //0表示uri  1表示包名
            String[] uri_pkname = startappident.split(",");
            // startappident has the form "uri,package"; index 1 is checked for an installed app.
            boolean appInstalled = AppUtils.isAppInstalled(uri_pkname[1]);
            if (appInstalled) {
                //跳转UG
                Intent dd = new Intent();
                //取出host并替换为yg
                Uri uri1 = Uri.parse(uri_pkname[0]);
                // The host of the URI, not its scheme, is held in a variable named scheme.
                String scheme = uri1.getHost();

                String new_uri = uri1.toString().replace(scheme, "yg");
                // Only the log shows the URI in lower case; the intent uses the original case.
                Log.i("test", "new_uri=" + new_uri.toLowerCase());
                Uri uri = Uri.parse(new_uri);
                dd.setData(uri);
                // The intent carries only a data URI, so the target activity is chosen by that
                // URI.
                startActivity(dd);
            } else {
                //未安装UG
                ToastUtils.showShort(getResources().getString(R.string.str_install_ug));
            }
            // The binding step is left to the deep link or event that returns later.
            return;
        } else {
            //调用绑定接口
            presenter.bindCasUser(AppDataUtils.getNodeId() + "", mAppId);
        }
    }


    /**
     * 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(WebEvent event) {
        // Runs on the main thread because of the subscription mode, so the adapter can be changed
        // directly.
        switch (event.getType()) {
            // Type 1000 carries a node id in its string and starts the same binding as the
            // deep-link path, for the entry in mAppId.
            case 1000:
                String url = event.getStr();
                if (!ObjectUtils.isEmpty(url)) {
                    // 请求服务器绑定当前服务
                    presenter.bindCasUser(url, mAppId);
                    //还原全局状态
                    SPUtils.getInstance("no_user").put("third_app_uri", "");
                }
                break;
            //返回CAS授权成功相关
            case 2000: {
                if (ObjectUtils.isEmpty(event.getStr())) {
                    break;
                }
                // Type 2000 carries an entry id as text; the first entry with that id is marked
                // added and the adapter is given the list again to redraw it.
                int id1 = Integer.valueOf(event.getStr());

                //遍历找到当前选中的item
                for (int i = 0; i < mCASDesktopBeans.size(); i++) {
                    if (mCASDesktopBeans.get(i).getId() == id1) {

                        //更新数据
                        mCASDesktopBeans.get(i).setIsaddhome(1);
                        mAddCasAdapter.setNewData(mCASDesktopBeans);
                        // Returning leaves both the loop and the method; when no id matches,
                        // control falls through to the break.
                        return;
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_cas;
    }
}
