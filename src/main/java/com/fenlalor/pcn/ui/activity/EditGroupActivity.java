/*
 * Lets the user change a group's name and description and returns the saved values to the caller.
 * The current values arrive as intent extras under GROUP_ID, GROUP_NAME and GROUP_DESC and prefill
 * two edit fields. The confirm button validates the input and sends it through
 * UpdateGroupPresenterImpl, which answers through the two UpdateGroupView callbacks. On success
 * the group is written to the local greenDAO table, the RongIM group cache is refreshed and the
 * activity finishes with RESULT_OK. On failure it shows the message and stays open.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.mvp.model.UpdateGroupModel;
import com.fenlalor.pcn.mvp.presenter.UpdateGroupPresenterImpl;
import com.fenlalor.pcn.mvp.view.UpdateGroupView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

public class EditGroupActivity extends BaseActivity<UpdateGroupModel, UpdateGroupView, UpdateGroupPresenterImpl> implements UpdateGroupView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.edt_group_name)
    EditText mEdtGroupName;
    @BindView(R.id.edt_group_desc)
    EditText mEdtGroupDesc;
    @BindView(R.id.qb_confirm)
    QMUIRoundButton mQbConfirm;

    /**
     * 群ID
     */
    public static final String GROUP_ID = "group_id";
    /**
     * 群名称
     */
    public static final String GROUP_NAME = "group_name";
    /**
     * 群描述
     */
    public static final String GROUP_DESC = "group_desc";

    /**
     * Set once from the intent in initData and sent unchanged with every update request. The name
     * and description fields are overwritten with the edited text on confirm.
     */
    private String groupid;
    private String groupName;
    private String groupDesc;

    @Override
    protected void initData() {
        groupid = getIntent().getStringExtra(GROUP_ID);
        groupName = getIntent().getStringExtra(GROUP_NAME);
        groupDesc = getIntent().getStringExtra(GROUP_DESC);
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // Relies on initData having already read the extras into groupName and groupDesc.
        mEdtGroupName.setText(groupName);
        mEdtGroupDesc.setText(groupDesc);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_edit_group;
    }

    @OnClick({R.id.iv_back, R.id.qb_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qb_confirm:
                // Both values are trimmed, so "  Team A  " is sent as "Team A". A name of only
                // spaces becomes empty and is rejected below, while an empty description is
                // allowed.
                groupName = mEdtGroupName.getText().toString().trim();
                groupDesc = mEdtGroupDesc.getText().toString().trim();
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.showShort(getResources().getString(R.string.str_group_name_not_empty));
                    return;
                }
                updateGroup(groupName, groupDesc);
                break;
        }
    }

    /**
     * 修改群信息
     *
     * @param groupName 用户编辑的群名称
     * @param descript  用户编辑的群描述
     */
    private void updateGroup(String groupName, String descript) {
        // From this screen the fourth argument is always an empty string.
        presenter.updateGroup(groupid, groupName, descript, "");
    }

    @Override
    public UpdateGroupModel createModel() {
        return new UpdateGroupModel();
    }

    @Override
    public UpdateGroupPresenterImpl createPresenter() {
        return new UpdateGroupPresenterImpl(this);
    }

    @Override
    public UpdateGroupView createView() {
        return this;
    }

    @Override
    public void showUpdateGroupSucMsg(GroupInfo groupInfo, String msg) {
        // insertOrReplace overwrites any stored row with the same key instead of failing on a
        // duplicate.
        DBManager.getInstance(this).getDaoSession().getGroupInfoDao().insertOrReplace(groupInfo);
        // Pushes the server's name and portrait URI into RongIM's group cache, so its screens show
        // the updated group.
        RongIM.getInstance().refreshGroupInfoCache(new Group(groupInfo.getId(), groupInfo.getGroupname(), Uri.parse(groupInfo.getGrouppicfull())));
        ToastUtils.showShort(msg);
        Intent intent = new Intent();
        // Returns the server's values, not the typed ones, under these keys, so the caller must
        // read the same key strings.
        intent.putExtra("intent_group_name_result", groupInfo.getGroupname());
        intent.putExtra("intent_group_desc_result", groupInfo.getDescript());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showUpdateGroupFailMsg(String msg) {
        ToastUtils.showShort(msg);
    }
}
