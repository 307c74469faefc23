/*
 * Lets the user name and describe a new group and creates it on the server, in one of two modes
 * chosen by the INTENT_TYPE extra. initData reads that extra into type. initView then uses type to
 * pick the title and show or hide the cost line, and createGroup uses it to pick the endpoint. A
 * confirm click checks the name and posts the request. On success it stores the returned group
 * locally, closes CreateGroupActivity if it is open, broadcasts an add_group event and opens the
 * group's chat.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.event.GroupInfoChangeEvent;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BeginCreateGroupActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.edt_group_name)
    EditText mEdtGroupName;
    @BindView(R.id.edt_group_desc)
    EditText medtDes;
    @BindView(R.id.qb_confirm)
    QMUIRoundButton mQbConfirm;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    /**
     * Set once in initData and read by both initView and createGroup, so initData has to have run
     * before either of them; only the exact string INTENT_CREATE_COMMON_GROUP selects common mode,
     * and any other value is treated as the default mode.
     */
    private String type;
    //创建常规群组(固定模式)
    public static final String INTENT_CREATE_COMMON_GROUP = "intent_create_common_group";
    //创建默认群组 (默认模式)
    public static final String INTENT_CREATE_DEFAULT_GROUP = "intent_create_default_group";
    public static final String INTENT_TYPE = "intent_type";


    @Override
    protected void initData() {
        type = getIntent().getStringExtra(INTENT_TYPE);
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this,android.R.color.white));
        BarUtils.setStatusBarLightMode(this,true);
        if(type.equals(INTENT_CREATE_COMMON_GROUP)){
            mTvTitle.setText(getResources().getString(R.string.str_new_create_common_group));
            // The cost text is hidden in common mode and shown in every other mode.
            mTvCost.setVisibility(View.GONE);
        }else {
            mTvTitle.setText(getResources().getString(R.string.str_new_create_default_group));
            mTvCost.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_begin_create_group;
    }


    @OnClick({R.id.iv_back, R.id.qb_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qb_confirm:
                createGroup();
                break;
        }
    }

    //创建群租
    private void createGroup() {
        String name = mEdtGroupName.getText().toString();
        String desc = medtDes.getText().toString();
        // Only the name is required; an empty description is sent as it is.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(getResources().getString(R.string.str_please_input_group_name));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupname", name);
        params.put("descript", desc);
        // The picture field is always sent as an empty string from this screen.
        params.put("grouppic", "");
        String url = "";
        // For example, a type of intent_create_common_group posts to /api/PXin/CreateGroup, while
        // intent_create_default_group, or any other value, posts to /api/PXin/CreateGroup2.
        if(type.equals(INTENT_CREATE_COMMON_GROUP)){
            url = "/api/PXin/CreateGroup";
        }else {
            url = "/api/PXin/CreateGroup2";
        }
        // Results are observed on the main thread because the callbacks show toasts, start a chat
        // screen and finish this activity.
        NetWorkManager.getRequest().createGroup(url, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<GroupInfo>>(this,true) {
                    @Override
                    public void onSuccess(BaseResponse<GroupInfo> response) {
                        if (response.isSuccess()) {
                            GroupInfo data = response.getData();
                            // The returned group is written to the local GroupInfo table before
                            // the change event is posted.
                            DBManager.getInstance(BeginCreateGroupActivity.this).getDaoSession().getGroupInfoDao().insert(data);
                            // Closes the CreateGroupActivity left underneath, if it is still in
                            // the back stack, so leaving the chat does not land on it.
                            if (ActivityUtils.isActivityExistsInStack(CreateGroupActivity.class)) {
                                ActivityUtils.finishActivity(CreateGroupActivity.class);
                            }
                            //列表
                            GroupInfoChangeEvent infoChangeEvent = new GroupInfoChangeEvent();
                            infoChangeEvent.setChangeinfo("add_group");
                            EventBus.getDefault().post(infoChangeEvent);
                            // The new group's id and name from the response open the RongIM group
                            // chat, and this screen then finishes behind it.
                            RongIM.getInstance().startGroupChat(BeginCreateGroupActivity.this, data.getId(), data.getGroupname());
                            finish();
                        } else {
                            // A non-success response shows the server's message and leaves the
                            // form filled so the user can try again.
                            ToastUtils.showShort(response.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtils.showShort(message);
                    }
                });


    }
}
