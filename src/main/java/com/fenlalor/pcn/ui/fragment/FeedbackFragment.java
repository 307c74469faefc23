/*
 * Collects a feedback message, an optional title and uploaded pictures, then submits them through
 * the presenter. Two text watchers copy the field text into title and message. Tapping the grid's
 * trailing add tile opens a photo popup, whose camera or gallery choice runs through TakePhoto,
 * and takeSuccess hands the compressed image to presenter.uploadFile. Each showImgSuccess callback
 * appends the returned URL to the comma-separated imageurl string and inserts a tile before the
 * add tile. The submit button sends title, message and URLs, and FeedbackSuccess then leaves the
 * screen. getTakePhoto must run in onCreate before either photo choice, because those choices use
 * the takePhoto field directly.
 */
package com.fenlalor.pcn.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.decoration.ItemDecoration;
import com.fenlalor.pcn.entity.UploadImgInfo;
import com.fenlalor.pcn.mvp.model.FeedbackModel;
import com.fenlalor.pcn.mvp.presenter.FeedbackPresenterImpl;
import com.fenlalor.pcn.mvp.view.FeedbackView;
import com.fenlalor.pcn.ui.adapter.AddPhotoAdapter;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.popwindow.PhotoPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

public class FeedbackFragment extends BaseFragment<FeedbackModel, FeedbackView, FeedbackPresenterImpl> implements
        FeedbackView, PhotoPopWindow.OnPhotoChooseClickListener, BaseQuickAdapter.OnItemClickListener,
        TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.themeTv)
    TextView themeTv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.et_ftheme)
    EditText fthemeEt;
    @BindView(R.id.et_feedbackContent)
    EditText feedbackContentEt;
    @BindView(R.id.feedbackPicRecycler)
    RecyclerView feedbackPicRecycler;
    @BindView(R.id.feedbackNameTv)
    TextView feedbackNameTv;
    @BindView(R.id.systemVersionTv)
    TextView systemVersionTv;
    @BindView(R.id.deviceModelTv)
    TextView deviceModelTv;
    @BindView(R.id.feedbackDeviceInformationLayout)
    LinearLayout feedbackDeviceInformationLayout;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Backing list for the photo grid. initRecycleView puts a placeholder whose fullurl is "add"
     * into it, and uploaded images are inserted ahead of it so the placeholder stays last.
     */
    private List<UploadImgInfo> mData;

    /**
     * title and message hold the latest text of their EditTexts, written by afterTextChanged. Both
     * start as "" so the submit checks never see null.
     */
    private String title = "";
    private String message = "";
    /**
     * Comma-terminated list of uploaded image URLs, e.g. "u1,u2," after two uploads.
     */
    private String imageurl = "";
    private int spanCount = 4;
    private AddPhotoAdapter mAddPhotoAdapter;
    private PhotoPopWindow mPhotoPopWindow;
    private TakePhoto takePhoto;
    /**
     * Camera target, set once in initData, so every capture during this fragment's life writes to
     * the same file.
     */
    private Uri mImageUri;
    /**
     * Call held back while TakePhoto waits for a permission answer; set in invoke and replayed in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    private String mImgPath;
    private int imageactiontype = 5;


    public static FeedbackFragment getInstance() {
        return new FeedbackFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initData() {
        mData = new ArrayList<>();
        initImgUri();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView(View view) {
        initTopBar();
        // The popup is built once here and later only shown or dismissed. This fragment is its
        // choose listener, so its buttons land in onTakePhoto, onChoosePhoto and onCancel.
        mPhotoPopWindow = new PhotoPopWindow(getActivity());
        mPhotoPopWindow.createPopup();
        mPhotoPopWindow.setOnPhotoChooseListener(this);
        initRecycleView();
        multiEditTextListening(fthemeEt);
        multiEditTextListening(feedbackContentEt);
        // The hint and the fallback title used on submit come from the same string, formatted with
        // the app version name.
        fthemeEt.setHint(getString(R.string.str_feedback_theme, AppUtils.getAppVersionName()));
        // Each device line appends a Build value to its label string; here Build.BRAND follows
        // str_feedback_user_name.
        feedbackNameTv.setText(getString(R.string.str_feedback_user_name) + Build.BRAND);
        systemVersionTv.setText(getString(R.string.str_feedback_device_system_version) + Build.VERSION.RELEASE);
        deviceModelTv.setText(getString(R.string.str_feedback_device_model) + Build.MODEL);
    }

    private void initTopBar() {
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
                                                                                                                  @Override
                                                                                                                  public void onClick(View view) {
                                                                                                                      // With an empty back stack there is nothing to pop,
                                                                                                                      // so the activity is finished; otherwise the top
                                                                                                                      // entry is popped.
                                                                                                                      if (getFragmentManager().getBackStackEntryCount() < 1) {
                                                                                                                          finish();
                                                                                                                      } else {
                                                                                                                          FragmentUtils.pop(getFragmentManager());
                                                                                                                      }
                                                                                                                  }
                                                                                                              }

        );

        mTopBar.setTitle(getResources().getString(R.string.str_feedback));
    }

    private void initRecycleView() {
        UploadImgInfo info = new UploadImgInfo();
        // The "add" fullurl marks the placeholder tile that onItemClick looks for. It is never
        // added to imageurl, so it is never sent.
        info.setFullurl("add");
        mData.add(info);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        feedbackPicRecycler.setLayoutManager(gridLayoutManager);/*设置布局管理器*/
        feedbackPicRecycler.addItemDecoration(new ItemDecoration(SizeUtils.dp2px(5), spanCount));/*设置item间的距离*/
        mAddPhotoAdapter = new AddPhotoAdapter(mData);
        mAddPhotoAdapter.setOnItemClickListener(this);
        feedbackPicRecycler.setAdapter(mAddPhotoAdapter);
    }

    private void multiEditTextListening(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (editText.getId()) {
                    case R.id.et_feedbackContent:

                        break;
                    case R.id.et_ftheme:
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is stored, so typing, deleting and pasting all leave
                // title or message equal to what the field shows.
                switch (editText.getId()) {
                    case R.id.et_feedbackContent:
                        message = s.toString();

                        break;
                    case R.id.et_ftheme:
                        title = s.toString();
                        break;
                    default:
                        break;
                }
            }

        });
    }

    @Override
    public FeedbackModel createModel() {
        return new FeedbackModel();
    }

    @Override
    public FeedbackPresenterImpl createPresenter() {
        return new FeedbackPresenterImpl(getActivity());
    }


    @OnClick({R.id.submitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                // Only the message is required. When it is empty a toast is shown and nothing is
                // sent; an empty title is filled in below instead.
                if (ObjectUtils.isEmpty(message)) {
                    ToastUtils.showShort(R.string.str_feedback_content);
                    return;
                }
                // Only one trailing comma is removed. The stripped value is sent, and imageurl
                // keeps its trailing comma.
                String sendUrl = imageurl;
                if (sendUrl.endsWith(",")) {
                    sendUrl = sendUrl.substring(0, sendUrl.length() - 1);
                }

                LogUtils.dTag("imageurl==", "imageurl = " + sendUrl);
                if (ObjectUtils.isEmpty(title)) {
                    // The fallback is written into title itself, so createFeedback never receives
                    // an empty title.
                    title = getString(R.string.str_feedback_theme, AppUtils.getAppVersionName());
                }
                presenter.createFeedback(title, message, sendUrl);
                break;
        }
    }


    @Override
    public void finishRefresh() {

    }

    @Override
    public FeedbackView createView() {
        return this;
    }

    private void initImgUri() {
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp folder on first use so the camera has somewhere to write.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        mImageUri = Uri.fromFile(file);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // TakePhotoInvocationHandler wraps TakePhotoImpl with this fragment as listener, so
            // each TakePhoto call first passes through invoke for a permission check. Because
            // creation is lazy, the first caller (onCreate) is the one that builds it.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void configCompress(TakePhoto takePhoto) {
        CompressConfig config;
        // enableReserveRaw(true) keeps the original file next to the compressed one; takeSuccess
        // reads only the compressed path.
        config = new CompressConfig.Builder().enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);//如果不想用takephoto提供的压缩，可以自己写压缩
    }

    @Override
    public void onTakePhoto() {
        configCompress(takePhoto);
        // Camera output goes to the fixed mImageUri; the popup is dismissed once the request has
        // been made.
        takePhoto.onPickFromCapture(mImageUri);
        mPhotoPopWindow.dismiss();
    }

    @Override
    public void onChoosePhoto() {
        configCompress(takePhoto);
        takePhoto.onPickFromGallery();
        mPhotoPopWindow.dismiss();
    }

    @Override
    public void onCancel() {
        mPhotoPopWindow.dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the placeholder tile reacts; tapping an uploaded image does nothing.
        if (ObjectUtils.equals(mData.get(position).getFullurl(), "add")) {
            mPhotoPopWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        mImgPath = result.getImage().getCompressPath();
        mImgPath = result.getImage().getCompressPath();
        String imageStr = Utils.getImageStr(mImgPath);
        String imgSuffix = Utils.getImgSuffix(mImgPath);
        // The upload runs only for a non-empty compressed path. It sends the encoded image, its
        // suffix and imageactiontype.
        if (!ObjectUtils.isEmpty(mImgPath)) {
            presenter.uploadFile(imageStr, imgSuffix, imageactiontype);

        }

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the TakePhoto instance and lets it restore its state from the bundle before the
        // base onCreate runs. This also sets takePhoto for the popup callbacks.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its own state first, so a camera round trip that recreates the fragment
        // can resume.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results come back here and are routed to TakePhoto, which ends in
        // takeSuccess, takeCancel or takeFail.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result is turned into a permission type. That type and the call saved in
        // invoke go back to TakePhoto, so the pending capture or pick can continue.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is remembered, since the request is still open; other types are
        // returned unchanged.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void showImgSuccess(UploadImgInfo imgInfo) {
        // Each upload appends its URL plus a comma, e.g. "" becomes "u1," and then "u1,u2,".
        imageurl += imgInfo.getFullurl() + ",";
        // Inserting at mData.size() - 1 keeps the add tile last, e.g. [add] becomes [u1, add] and
        // then [u1, u2, add].
        mAddPhotoAdapter.addData(mData.size() - 1, imgInfo);

    }

    @Override
    public void FeedbackSuccess() {
        // Same exit as the back button: finish when the back stack is empty, otherwise pop.
        if (getFragmentManager().getBackStackEntryCount() < 1) {
            finish();
        } else {
            FragmentUtils.pop(getFragmentManager());
        }
    }
}
