/*
 * Collects a new broadcast group's head picture, name, id, code and description, and hands them to
 * the presenter to create the group. The head picture comes from TakePhoto: the upload button asks
 * for the camera permission and shows PhotoPopWindow, and the chosen camera or gallery image
 * arrives in takeSuccess, where it is shown and uploaded. The server path returned to
 * getBroadHeadUrl is what lets the confirm button include the picture. The TakePhoto proxy from
 * getTakePhoto must exist before any pick, so onCreate builds it, and the save-state,
 * activity-result and permission callbacks are forwarded to it. On a successful create,
 * dealCreateBroadSuc stores the group, notifies listeners and opens its group chat.
 */
package com.fenlalor.pcn.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.PBelieveUploadPicBean;
import com.fenlalor.pcn.event.BroadcastInfoChangeEvent;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.mvp.model.NewCreateBroadcastModel;
import com.fenlalor.pcn.mvp.presenter.NewCreateBroadcastPresenterImpl;
import com.fenlalor.pcn.mvp.view.NewCreateBroadcastView;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.popwindow.PhotoPopWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;

public class NewCreateBroadcastActivity extends BaseActivity<NewCreateBroadcastModel, NewCreateBroadcastView,
        NewCreateBroadcastPresenterImpl>
        implements NewCreateBroadcastView, PhotoPopWindow.OnPhotoChooseClickListener, TakePhoto.TakeResultListener,
        InvokeListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.qv_broad_head)
    QMUIRadiusImageView mQvBroadHead;
    @BindView(R.id.qb_upload)
    QMUIRoundButton mQbUpload;
    @BindView(R.id.edt_input_broad_name)
    EditText mEdtInputBroadName;
    @BindView(R.id.edt_input_broad_id)
    EditText mEdtInputBroadId;
    @BindView(R.id.edt_input_broad_code)
    EditText mEdtInputBroadCode;
    @BindView(R.id.edt_input_broad_desc)
    EditText mEdtInputBroadDesc;
    @BindView(R.id.qv_confirm)
    QMUIRoundButton mQvConfirm;

    /**
     * Permission-checking proxy around TakePhotoImpl, built lazily by getTakePhoto. onTakePhoto
     * and onChoosePhoto read this field directly, so they rely on onCreate having built it first.
     */
    private TakePhoto takePhoto;
    /**
     * Pick call held back by invoke while a permission answer is pending;
     * onRequestPermissionsResult hands it back to PermissionManager to resume.
     */
    private InvokeParam invokeParam;
    private Uri mImageUri; // 拍照后生成的uri
    private PhotoPopWindow mPhotoPopWindow;
    /**
     * Server path returned by the head picture upload. It stays empty until getBroadHeadUrl runs,
     * and createBroadcast only attaches a picture once it is non-empty.
     */
    private String imageurl = "";
    /**
     * Compressed file of the last picked image. createBroadcast re-encodes it when the upload has
     * returned a path.
     */
    private String mImgPath;// 图片路径

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //这里传人了TakePhoto对象，onCreate（）方法不能省略
        this.getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        initImgUri();
    }

    // 初始化图片的uri
    private void initImgUri() {
        File foder = new File(Environment.getExternalStorageDirectory(), "/temp/");
        // The name is fixed once, when initData runs, for example /temp/<millis>.jpg under
        // external storage, so every camera capture in this activity instance targets the same
        // file.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Only the folder is created here; the file itself is left for the capture to write.
        if (!foder.exists()) {
            foder.mkdirs();
        }
        mImageUri = Uri.fromFile(file);
    }

    @Override
    public void initView() {
        // White status bar with light mode on, so the status icons are drawn dark and stay
        // visible.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // The popup is built once and reused; its listener routes the three choices to
        // onTakePhoto, onChoosePhoto and onCancel.
        mPhotoPopWindow = new PhotoPopWindow(this);
        mPhotoPopWindow.createPopup();
        mPhotoPopWindow.setOnPhotoChooseListener(this);
    }

    @OnClick({R.id.iv_back, R.id.qb_upload, R.id.qv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qb_upload: //拍照
                // Both the camera and the gallery choices are reached only after CAMERA is
                // granted. On denial nothing is shown, and an error from the request is only
                // logged.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    mPhotoPopWindow.showAtLocation(mQbUpload, Gravity.BOTTOM, 0, 0);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                LogUtils.eTag(NewCreateBroadcastActivity.class.getName(), throwable.getMessage());
                            }
                        });
                break;
            case R.id.qv_confirm:
                createBroadcast();
                break;
        }
    }

    private void createBroadcast() {
        // imgBase64 stays empty unless the upload has returned a path, so a picked picture whose
        // upload did not finish is not sent.
        String imgBase64 = "";
        if (!TextUtils.isEmpty(imageurl))
            imgBase64 = Utils.getImageStr(mImgPath);
        String broadName = mEdtInputBroadName.getText().toString();
        String broadId = mEdtInputBroadId.getText().toString();
        String broadCode = mEdtInputBroadCode.getText().toString();
        String broadReason = mEdtInputBroadDesc.getText().toString();
        // Name, id and code are checked in that order, and the first empty one stops the submit
        // with its own toast. For example, name "News" with an empty id shows the id message and
        // never reaches the presenter; the description may be empty.
        if (TextUtils.isEmpty(broadName)) {
            ToastUtils.showShort(getResources().getString(R.string.str_broad_cast_name_not_empty));
            return;
        }
        if (TextUtils.isEmpty(broadId)) {
            ToastUtils.showShort(getResources().getString(R.string.str_broad_cast_id_not_empty));
            return;
        }
        if (TextUtils.isEmpty(broadCode)) {
            ToastUtils.showShort(getResources().getString(R.string.str_broad_cast_code_not_empty));
            return;
        }
        presenter.createBroad(broadName, broadReason, imgBase64, broadId, broadCode);
    }

    @Override
    public NewCreateBroadcastModel createModel() {
        return new NewCreateBroadcastModel();
    }

    @Override
    public NewCreateBroadcastPresenterImpl createPresenter() {
        return new NewCreateBroadcastPresenterImpl(this);
    }

    @Override
    public NewCreateBroadcastView createView() {
        return this;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_new_create_broadcast;
    }

    @Override
    public void getBroadHeadUrl(PBelieveUploadPicBean picBean) {
        // Receives the upload result; storing the path is what enables the picture in
        // createBroadcast.
        this.imageurl = picBean.getFilepath();
    }

    @Override
    public void dealCreateBroadSuc(BroadcastInfo info) {
        // Saves the group locally first, so the record exists before the add_broadcast event is
        // posted.
        DBManager.getInstance(this).getDaoSession().getBroadcastInfoDao().insert(info);

        // Closes the earlier CreateBroadcastActivity if it is still in the back stack, so
        // finishing this screen does not return to it.
        if (ActivityUtils.isActivityExistsInStack(CreateBroadcastActivity.class)) {
            ActivityUtils.finishActivity(CreateBroadcastActivity.class);
        }

        BroadcastInfoChangeEvent event = new BroadcastInfoChangeEvent();
        event.setChageInfo("add_broadcast");
        EventBus.getDefault().post(event);

        if (ActivityUtils.isActivityExistsInStack(CreateBroadcastActivity.class))
            ActivityUtils.finishActivity(CreateBroadcastActivity.class);


        //跳转到创建的广播群聊
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.GROUP,
                info.getId(), info.getGroupname());
        // Finished after starting the conversation, so the chat takes the place of this form.
        finish();
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Built once. The handler wraps TakePhotoImpl so that each pick call first passes through
        // invoke() for a permission check, and results come back to this activity's takeSuccess,
        // takeFail and takeCancel.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void configCompress(TakePhoto takePhoto) {
        // Keeps the uncompressed original alongside the compressed copy; takeSuccess only uses the
        // compressed path.
        CompressConfig config = new CompressConfig.Builder().enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
    }

    @Override
    public void onTakePhoto() {
        // Compression is set up again before every pick is started.
        configCompress(takePhoto);
        // Camera output goes to the file prepared in initImgUri.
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
    public void takeSuccess(TResult result) {
        // The compressed copy is what gets shown, uploaded, and later re-encoded in
        // createBroadcast.
        mImgPath = result.getImage().getCompressPath();
        Glide.with(this).load(mImgPath).into(mQvBroadHead);
        // Uploads the picture as the string that Utils.getImageStr builds from the file; the
        // resulting server path arrives in getBroadHeadUrl.
        presenter.uploadPic(Utils.getImageStr(mImgPath));
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this),
                invokeParam.getMethod());
        // On WAIT the call is kept so it can be resumed once the user answers the permission
        // request; any other result goes straight back to the proxy.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its pending pick state in the same bundle as the activity's.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Camera and gallery results pass through TakePhoto, which turns them into takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the TakePhoto call kept by invoke() once the user has answered.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
}
