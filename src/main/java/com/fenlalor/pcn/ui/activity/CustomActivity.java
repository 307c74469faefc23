/*
 * Lets the user add or edit a custom website entry, made up of a title, an address, an icon and
 * the desktop column it belongs to, and saves it through the editWebSiteMy request. initData reads
 * the intent extras, the user's desktop list and a Base64-encoded JSON list of icon URLs from
 * ConfigManager. initView then fills the form and builds two pop-up pickers from that data. Text
 * watchers keep title and address in step with the edit fields, and the pickers call back into
 * onDesktopColumnData and selectIconUrl. Complete validates the fields, posts them and finishes
 * with RESULT_OK on success.
 */
package com.fenlalor.pcn.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.view.popwindow.SelectColumnPopWindow;
import com.fenlalor.pcn.view.popwindow.SelectIconPopWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 添加自定义网址
 */

public class CustomActivity extends BaseActivity implements SelectColumnPopWindow.onSelectColumnListener, SelectIconPopWindow.onSelectIconClickListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.columnTv)
    TextView columnTv;

    @BindView(R.id.selectColumnLayout)
    RelativeLayout selectColumnLayout;

    @BindView(R.id.domainNameEt)
    EditText domainNameEt;

    @BindView(R.id.URLNameLayout)
    RelativeLayout URLNameLayout;

    @BindView(R.id.domainEt)
    EditText domainEt;

    @BindView(R.id.URLLayout)
    RelativeLayout URLLayout;

    @BindView(R.id.selectImageTitleTv)
    TextView selectImageTitleTv;

    @BindView(R.id.urlIconIv)
    QMUIRadiusImageView urlIconIv;

    @BindView(R.id.selectTv)
    TextView selectTv;

    @BindView(R.id.urlIconNameTv)
    TextView urlIconNameTv;

    @BindView(R.id.urlIconLayout)
    ConstraintLayout urlIconLayout;


    private SelectColumnPopWindow mSelectColumnPopWindow;
    private SelectIconPopWindow mSelectIconPopWindow;

    /**
     * Reused for every save: it is cleared and refilled on each Complete tap.
     */
    private Map<String, Object> paramsMap;

    private String column;
    private String title;
    private String address;
    private String iconurl;

    private List<DesktopBean> mDesktopList;
    private DesktopBean.WebsitesBean websitesBean;
    private DesktopBean desktopBean;

    /**
     * Column id sent with the save. It starts from the "desktopid" extra and changes when a column
     * is picked.
     */
    private int desktopid;
    private int desktopSize;
    /**
     * Stays 0 for a new entry. In "modification" mode it holds the edited site's id, which is sent
     * back with the save.
     */
    private int websiteid = 0;
    /**
     * "modification" switches the screen to edit mode; any other value, including the default
     * empty string, means a new entry.
     */
    private String customType = "";
    /**
     * Index in mDesktopList of the column shown as selected when the column picker opens. It stays
     * 0 when no desktop id matches.
     */
    private int labelPosition = 0;
    private String custsitelogo;
    private List<String> custsitelogoList;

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
        return R.layout.activity_custom;
    }

    @Override
    protected void initData() {
        paramsMap = new HashMap<>();
        Bundle bundle = getIntent().getExtras();
        // Missing extras fall back to "" and 0 here.
        customType = bundle.getString("customType", "");
        desktopid = bundle.getInt("desktopid", 0);
        mDesktopList = AppDataUtils.parseDeskTopMy();
        // In edit mode the form is pre-filled from the parcelled websitesBean, and the "title"
        // extra supplies the column label.
        if (ObjectUtils.equals("modification", customType)) {
            websitesBean = bundle.getParcelable("websitesBean");
            column = bundle.getString("title", "");
            title = websitesBean.getTitle();
            address = websitesBean.getAddress();
            iconurl = websitesBean.getIconurl();
            websiteid = websitesBean.getWebsiteid();
        }
        // Runs after the edit-mode branch, so a desktop whose id matches overrides the column
        // label taken from the extra.
        getCheckedPosition(desktopid);
        custsitelogoList = new ArrayList<>();

        // Decodes the config value as Base64 and builds a String with the platform default
        // charset, expecting a JSON array of icon URL strings.
        byte[] bytes = Base64.decode(ConfigManager.getInstance().getStringValue("custsitelogo"), Base64.DEFAULT);
        custsitelogo = new String(bytes);
        try {
            JSONArray jsonArray = new JSONArray(custsitelogo);
            for (int i = 0; i < jsonArray.length(); i++) {
                // The first icon becomes iconurl when none is set yet, so whenever the list parses
                // with at least one entry, Complete passes the icon check without a pick.
                if (i == 0 && ObjectUtils.isEmpty(iconurl)) {
                    iconurl = jsonArray.getString(i);
                }
                custsitelogoList.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            // On a parse error the list keeps any entries added before the failure, and the screen
            // still opens.
            e.printStackTrace();
        }

    }

    /**
     * Linear search for the first desktop with the given id. For example, ids [5, 8, 9] with id 8
     * give the title at index 1 and set labelPosition to 1. With no match, column and
     * labelPosition keep their previous values.
     */
    public void getCheckedPosition(int id) {
        for (int i = 0; i < mDesktopList.size(); i++) {
            DesktopBean desktopBean = mDesktopList.get(i);
            if (desktopBean.getDesktopid() == id) {
                column = desktopBean.getTitle();
                labelPosition = i;
                break;
            }
        }
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopBar();
        initPopWindow();
        // The watchers are attached before the edit fields are filled below. In edit mode, setText
        // therefore sets title and address again and copies the title into urlIconNameTv.
        MultiEditTextListening(domainNameEt);
        MultiEditTextListening(domainEt);
        if (ObjectUtils.equals("modification", customType)) {
            columnTv.setText(column);
            domainNameEt.setText(title);
            domainEt.setText(address);
            Glide.with(this).load(iconurl).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(urlIconIv);
        } else {
            columnTv.setText(column);
            Glide.with(this).load(iconurl).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(urlIconIv);
        }
    }

    /**
     * 初始化顶部组件
     */
    private void initTopBar() {

        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopBar.setTitle(getResources().getString(R.string.str_custom));

        Button rightBtn = mTopBar.addRightTextButton(R.string.str_cancel, R.id.topbar_right_change_button);
        rightBtn.setTextColor(ContextCompat.getColor(this, R.color.blueColor));
        // A second way to leave, the same as the back button: finish with no result set.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Needs mDesktopList, labelPosition and custsitelogoList from initData, since both pickers are
     * built from them.
     */
    private void initPopWindow() {
        mSelectColumnPopWindow = new SelectColumnPopWindow(this, mDesktopList, labelPosition);
        mSelectColumnPopWindow.createPopup();
        mSelectColumnPopWindow.setOutsideTouchable(false);
        mSelectColumnPopWindow.setOnSelectColumnListener(this);

        mSelectIconPopWindow = new SelectIconPopWindow(this, custsitelogoList);
        mSelectIconPopWindow.createPopup();
        mSelectIconPopWindow.setOutsideTouchable(false);
        mSelectIconPopWindow.setOnSelectIconClickListener(this);

    }

    /**
     * After each change, copies the text of either edit field into title or address; views with
     * any other id are ignored.
     */
    private void MultiEditTextListening(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                switch (editText.getId()) {
                    case R.id.domainNameEt:
                        title = editable.toString();
                        // The preview label under the icon follows the typed title.
                        urlIconNameTv.setText(title);
                        break;
                    case R.id.domainEt:
                        address = editable.toString();
                        break;
                }

            }
        });
    }


    @OnClick({R.id.selectColumnLayout, R.id.urlIconLayout, R.id.completeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectColumnLayout://选择栏目
                mSelectColumnPopWindow.showAtLocation(selectColumnLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.urlIconLayout://选择图标
                mSelectIconPopWindow.showAtLocation(urlIconLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.completeBtn://完成
                // The checks run in order title, address, icon; the first empty one shows its hint
                // and stops the save.
                if (ObjectUtils.isEmpty(title)) {
                    ToastUtils.showShort(R.string.str_domain_names_hint);
                    return;
                }
                if (ObjectUtils.isEmpty(address)) {
                    ToastUtils.showShort(R.string.str_domain_hint);
                    return;
                }
                if (ObjectUtils.isEmpty(iconurl)) {
                    ToastUtils.showShort(R.string.str_select_image_hint);
                    return;
                }
                // The map is rebuilt with websiteid, title, address, iconurl and desktopid;
                // websiteid is 0 unless editing an existing site.
                paramsMap.clear();
                paramsMap.put("websiteid", websiteid);
                paramsMap.put("title", title);
                paramsMap.put("address", address);
                paramsMap.put("iconurl", iconurl);
                paramsMap.put("desktopid", desktopid);
                editWebSiteMy(paramsMap, true);
                break;
        }
    }


    /**
     * 保存自定义网址
     */
    public void editWebSiteMy(Map<String, Object> paramsMap, boolean isRequired) {
        // Results are handled on the main thread, because the callbacks show a toast, set the
        // result and finish the activity.
        NetWorkManager.getRequest().editWebSiteMy(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(this, isRequired) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils.showShort(baseResponse.getMessage());
                        // RESULT_OK reports a completed save to the caller; leaving through back
                        // or cancel sets no result.
                        CustomActivity.this.setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures go to RxSubscriber's own handling, and the screen stays open
                        // with the form intact so the save can be retried.
                        super.onError(t);
                    }
                });
    }

    @Override
    public void onDesktopColumnData(DesktopBean desktopBean) {
        this.desktopBean = desktopBean;
        desktopid = desktopBean.getDesktopid();
        column = desktopBean.getTitle();
        columnTv.setText(column);
    }

    @Override
    public void selectIconUrl(String iconurl) {
        this.iconurl = iconurl;
        Glide.with(this).load(this.iconurl).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(urlIconIv);
    }
}
