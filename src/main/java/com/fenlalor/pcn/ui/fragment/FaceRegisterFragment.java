/*
 * Runs the identity-card capture and face liveness steps, for either face registration or
 * real-name authentication. The user taps the front (type 1) or back (type 2) card image and picks
 * camera or gallery from a popup. TakePhoto hands the cropped image to takeSuccess, which sends it
 * to the presenter for recognition. The FaceRegisterView callbacks below then show a confirmation
 * dialog or reset that side. Once both sides are confirmed, the next-step button checks for a
 * stored face row, launches the liveness activity and compares its image with the saved front
 * image. mImgType, mImgPath and frontImgPath carry state from capture to those callbacks, so each
 * new capture overwrites them.
 */
package com.fenlalor.pcn.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.baidufp.OfflineFaceLivenessActivity;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.entity.UploadImgInfo;
import com.fenlalor.pcn.greendao.BaiduFaceInfo;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.mvp.model.SecurityCenterModel;
import com.fenlalor.pcn.mvp.presenter.FaceRegisterPresenterImpl;
import com.fenlalor.pcn.mvp.view.FaceRegisterView;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.popwindow.PhotoPopWindow;
import com.fenlalor.pcn.view.popwindow.TipsPopWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Serves as its own presenter's view, the photo popup's choice listener, TakePhoto's result
 * listener and TakePhoto's permission listener, so this one object receives every callback in the
 * flow.
 */
public class FaceRegisterFragment extends BaseFragment<SecurityCenterModel, FaceRegisterView, FaceRegisterPresenterImpl> implements FaceRegisterView, PhotoPopWindow.OnPhotoChooseClickListener, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.uploadphotoTv)
    TextView uploadphotoTv;
    @BindView(R.id.frontIdcardIv)
    ImageView frontIdcardIv;
    @BindView(R.id.reverseIdcardIv)
    ImageView reverseIdcardIv;
    @BindView(R.id.nextstepFacerecognitionBtn)
    Button nextstepFacerecognitionBtn;
    private PhotoPopWindow mPhotoPopWindow;
    /**
     * Output URI for the capture or crop; it is rebuilt before every pick, so each photo gets a
     * new timestamped file.
     */
    private Uri mImageUri;
    /**
     * Created lazily by getTakePhoto, which onCreate calls first; the pick handlers read this
     * field directly and depend on that.
     */
    private TakePhoto takePhoto;
    /**
     * Holds a TakePhoto call only while it waits on a permission answer, so
     * onRequestPermissionsResult can hand it back to PermissionManager.
     */
    private InvokeParam invokeParam;
    /**
     * Set by the most recent card tap and read by every later callback, so it decides which side a
     * recognition result, failure or confirmation applies to; it stays 0 until the first tap.
     */
    private int mImgType = 0; // 1:正面,2:后面
    /**
     * Raw path of the latest captured image; Glide loads it into the matching card view only after
     * the user confirms the dialog.
     */
    private String mImgPath;
    /**
     * Both flags must be true to enable the next-step button; a failed recognition clears only the
     * flag for the current side.
     */
    private boolean hasFront = false;
    /**
     * The Utils.getImageStr form of the front photo, compared with the liveness image in
     * onActivityResult; it stays null if no front photo was taken.
     */
    private String frontImgPath;
    private boolean hasReverse = false;
    private RxPermissions mRxPermissions;
    private String filePath;
    /**
     * Key for the local face-info lookup; comes from the arguments, or from AppDataUtils when the
     * argument is empty.
     */
    String mNodeCode;
    private static final String IS_REGISTER = "isRegister";
    private static final String NODE_CODE = "nodeCode";
    /**
     * Stays true when there are no arguments; it chooses the title and is passed to the liveness
     * and payment screens.
     */
    private boolean isRegister = true;
    private TipsPopWindow mTipsPopWindow;

    /**
     * Passes an empty node code, so initData falls back to AppDataUtils.getNodeCode().
     */
    public static FaceRegisterFragment getInstance(boolean isRegister) {
        return getInstance(isRegister, "");
    }

    /**
     * Both values go into the arguments bundle rather than fields, so they are still present when
     * the system recreates the fragment; a null or empty nodeCode takes the same fallback.
     */
    public static FaceRegisterFragment getInstance(boolean isRegister, String nodeCode) {
        FaceRegisterFragment faceRegisterFragment = new FaceRegisterFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean(IS_REGISTER, isRegister);
        bundle.putString(NODE_CODE, nodeCode);
        faceRegisterFragment.setArguments(bundle);
        return faceRegisterFragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_face_registration;
    }

    @Override
    protected void initData() {
        mRxPermissions = new RxPermissions(this);
        final Bundle arguments = getArguments();
        if (!ObjectUtils.isEmpty(arguments)) {
            isRegister = arguments.getBoolean(IS_REGISTER, true);
            // The presenter keeps its own copy of the mode and the node code, so both must be set
            // before any upload or comparison call.
            presenter.saveIsRegister(isRegister);
            if (!TextUtils.isEmpty(arguments.getString(NODE_CODE))) {
                mNodeCode = arguments.getString(NODE_CODE);
            } else {
                mNodeCode = AppDataUtils.getNodeCode();
            }
            presenter.setNodecode(mNodeCode);
        }
        // Prepares an output URI up front; onTakePhoto and onChoosePhoto replace it before each
        // pick.
        initImgUri();
    }

    @Override
    protected void initView(View view) {
        initTopBar();
        mTipsPopWindow = new TipsPopWindow(getActivity());
        mTipsPopWindow = new TipsPopWindow(getContext());
        // The tips popup shows face-search outcomes and ignores outside touches, so the user has
        // to dismiss it through its own content.
        mTipsPopWindow.createPopup();
        mTipsPopWindow.setOutsideTouchable(false);
        mTipsPopWindow.getPopupWindow().setAnimationStyle(R.style.pop_anim_style);
        mPhotoPopWindow = new PhotoPopWindow(getActivity());
        mPhotoPopWindow.createPopup();
        // This fragment receives the popup's camera, gallery and cancel choices.
        mPhotoPopWindow.setOnPhotoChooseListener(this);
    }

    private void initTopBar() {
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty back stack this fragment is the root of its activity, so back
                // closes the activity; otherwise it returns to the previous fragment.
                if (getFragmentManager().getBackStackEntryCount() < 1) {
                    finish();
                } else {
                    FragmentUtils.pop(getFragmentManager());
                }
            }
        });
        // The same screen serves both flows, and only the title tells them apart here.
        if (isRegister) {
            mTopBar.setTitle(getResources().getString(R.string.str_face_registration));
        } else {
            mTopBar.setTitle(getResources().getString(R.string.str_realname_authentication));
        }
    }

    @Override
    public SecurityCenterModel createModel() {
        return new SecurityCenterModel();
    }

    @Override
    public FaceRegisterView createView() {
        return this;
    }

    @Override
    public FaceRegisterPresenterImpl createPresenter() {
        return new FaceRegisterPresenterImpl(getActivity());
    }

    @OnClick({R.id.frontIdcardIv, R.id.nextstepFacerecognitionBtn, R.id.reverseIdcardIv})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            // Each card tap records its side in mImgType before opening the chooser; every later
            // callback relies on that value.
            case R.id.frontIdcardIv:
                mImgType = 1;
                mPhotoPopWindow.showAtLocation(frontIdcardIv, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.reverseIdcardIv:
                mImgType = 2;
                mPhotoPopWindow.showAtLocation(reverseIdcardIv, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.nextstepFacerecognitionBtn:
                // Looks up the stored face row for this node code; unique() returns null when
                // there is none, and the check below reports that as a failure.
                final BaiduFaceInfo baiduFaceInfo = DBManager.getInstance(getActivity())
                        .getDaoSession()
                        .getBaiduFaceInfoDao().queryBuilder()
                        .where(BaiduFaceInfoDao.Properties.Nodecode.eq(mNodeCode))
                        .build().unique();
                // 验证
                if (ObjectUtils.isNotEmpty(baiduFaceInfo)) {
                    faceGather();
                } else {
                    ToastUtils.showShort("验证失败,请稍后重试!");
                }
                break;
        }
    }

    private void faceGather() {
        // RxPermissions emits one combined boolean, true only when both permissions are granted; a
        // denial does nothing more, and only a stream error shows the toast.
        mRxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            final Intent intent = new Intent(getActivity(), OfflineFaceLivenessActivity.class);
                            intent.putExtra(IS_REGISTER, isRegister);
                            // Request code 100 is the one onActivityResult matches to read the
                            // liveness image.
                            startActivityForResult(intent, 100);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.showShort(getString(R.string.permission_camera));
                    }
                });
    }

    private void initImgUri() {
        // Uses the current millisecond time as the file name so repeated captures don't overwrite
        // each other; parent folders are created if they are missing.
        final File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        mImageUri = Uri.fromFile(file);
    }

    /**
     * 设置压缩配置
     */
    private void configCompress(TakePhoto takePhoto) {
        // enableReserveRaw(true) keeps the uncompressed file alongside the compressed one.
        CompressConfig config = new CompressConfig.Builder().enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Binds TakePhotoImpl through TakePhotoInvocationHandler so each TakePhoto call is
            // first checked through invoke() below, which can postpone the call until permission
            // is granted.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private CropOptions getCropOptions() {
        // Both card sides are cropped to the front ImageView's measured size; before layout this
        // size is 0 by 0.
        int height = frontIdcardIv.getHeight();
        int width = frontIdcardIv.getWidth();
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    public void onTakePhoto() {
        // Creates a fresh URI first so the new capture doesn't reuse the previous file.
        initImgUri();
        mRxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            configCompress(takePhoto);
                            takePhoto.onPickFromCaptureWithCrop(mImageUri, getCropOptions());
                            // The chooser is dismissed only when permission is granted; on denial
                            // it stays open.
                            mPhotoPopWindow.dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.showShort(getString(R.string.permission_camera));
                    }
                });
    }

    @Override
    public void onChoosePhoto() {
        // Uses the same order as onTakePhoto, but requests storage permission and picks from the
        // gallery.
        initImgUri();
        mRxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            configCompress(takePhoto);
                            takePhoto.onPickFromGalleryWithCrop(mImageUri, getCropOptions());
                            mPhotoPopWindow.dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.showShort(getString(R.string.permission_camera));
                    }
                });
    }

    @Override
    public void onCancel() {
        mPhotoPopWindow.dismiss();
    }

    @Override
    public void takeSuccess(TResult result) {
        // The original path is the one kept: it becomes mImgPath for display and, through
        // getImageStr, the upload payload.
        final String originalPath = result.getImage().getOriginalPath();
        mImgPath = originalPath;
        final String imageStr = Utils.getImageStr(originalPath);
        final String imgSuffix = Utils.getImgSuffix(originalPath);
        // Only a front capture updates frontImgPath, so a later back capture leaves the image used
        // for face comparison unchanged.
        if (mImgType == 1) {
            frontImgPath = imageStr;
        }
        // An empty path skips the upload, and mImgType still names the side from the tap.
        if (!ObjectUtils.isEmpty(originalPath)) {
            // 上传身份证在线识别
            presenter.upLoadIdentity(getActivity(), true, imageStr, imgSuffix, mImgType);
        }
    }

    /**
     * A failed or cancelled pick changes no state, so the previous image and flags stay as they
     * were.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets the saved state before super runs, and this call also creates the
        // instance the pick handlers later use.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's own state so a capture in progress can resume after the fragment is
        // recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first so it can finish its own capture and crop requests;
        // only code 100 is handled here.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // Null data, for example when the user leaves the liveness screen, is ignored without
            // a message.
            if (data != null) {
                filePath = data.getStringExtra("bestimage_path");
                if (TextUtils.isEmpty(filePath)) {
                    ToastUtils.showShort("识别人脸超时");
                    return;
                }
                presenter.saveLiveImgPath(filePath);
                // Compares the saved front-card string with the liveness image converted the same
                // way; if no front photo was taken, the first argument is null.
                presenter.faceCompare(frontImgPath, Utils.getImageStr(filePath));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles its own request codes first, checking only the first grant result; 11003 and
        // 11004 both resume a camera capture with crop but show different denial toasts.
        switch (requestCode) {
            case 11003://相机权限
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    configCompress(takePhoto);
                    takePhoto.onPickFromCaptureWithCrop(mImageUri, getCropOptions());
                    mPhotoPopWindow.dismiss();
                } else {
                    ToastUtils.showShort(getString(R.string.permission_camera));
                }
                break;
            case 11007: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    faceGather();
                } else {
                    ToastUtils.showShort(getString(R.string.permission_camera));
                }
                break;
            }
            case 11004: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    configCompress(takePhoto);
                    takePhoto.onPickFromCaptureWithCrop(mImageUri, getCropOptions());
                    mPhotoPopWindow.dismiss();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.permission_storage), Toast.LENGTH_LONG).show();
                }
                break;
            }
        }

        /********
         * 以下是处理拍照需要的配置
         ********/
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(
            InvokeParam invokeParam) {
        // WAIT means a permission request is now outstanding, so the call is stored and replayed
        // from onRequestPermissionsResult; any other result is returned as it is.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this),
                invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showIdentityImgSuccess(UploadImgInfo data) {
        // The dialog's layout depends on the side from the latest tap, not on anything in the
        // response.
        showDialogView(data.getIdentcard(), mImgType);
    }

    @Override
    public void showIdentityImgFail(String message, int code) {
        // 图片校验失败
        if (mImgType == 1) {
            hasFront = false;
        } else if (mImgType == 2) {
            hasReverse = false;
        }
        nextstepFacerecognitionBtn.setEnabled(false);
        nextstepFacerecognitionBtn.setBackgroundResource(R.drawable.gray_shape_round_corner_3);
        ToastUtils.showShort(message);
    }

    @Override
    public void faceRegSuccess(String message) {
        // Replaces this screen in R.id.frag_container with the success screen built from these
        // resources.
        FragmentUtils.replace(getFragmentManager(), OperationSuccessfullyFragment.getInstance
                        (R.mipmap.img_rlsuccess,
                                getString(R.string.str_face_register_succeed),
                                getString(R.string.str_detail_successfully),
                                getString(R.string.str_roger),
                                getString(R.string.str_face_register_succeed),
                                3),
                R.id.frag_container, "OperationSuccessfullyFragment", true);
    }

    @Override
    public void toAuthentication(String pic1, String pic2, String pic3, String pic4, String baiduData) {
        //   判断是否已经付费
        if (SPUtils.getInstance("user_info").getInt("authStatus") == 1) {
            // 已经付费则直接提交认证接口
            Map<String, Object> map = new HashMap<>();
            map.put("baiduret", baiduData);
            map.put("pic1", pic2);
            map.put("pic2", pic3);
            map.put("pic3", pic4);
            sendSubmitAuth(getActivity(), map, true);
        } else {
            // Otherwise the same three pictures, the liveness data and the mode go to the payment
            // screen.
            FragmentUtils.replace(getFragmentManager(), AuthenticationPayFragment1.getInstance(pic2, pic3, pic4, baiduData, isRegister),
                    R.id.frag_container, "AuthenticationPayFragment", true);
        }
    }

    private void sendSubmitAuth(Context context, final Map<String, Object> datas, final boolean showLoading) {
        // The context is cast to AppCompatActivity for RxSubscriber, and the result is handled on
        // the main thread.
        NetWorkManager.getRequest()
                .submitAuth(datas)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // On success the flag is stored, RESULT_OK is set and the host activity is
                        // finished before the server's message is shown.
                        SPUtils.getInstance("user_info").put("authstate", 1);
                        FaceRegisterFragment.this.getActivity().setResult(Activity.RESULT_OK);
                        FaceRegisterFragment.this.getActivity().finish();
                        ToastUtils.showShort(response.getMessage());
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void faceSearchHandle(int result) {
        // Code 0 lets the presenter continue the flow; 1 and 2 show a centered tip; any other
        // value does nothing.
        if (result == 0) {// 去注册
            presenter.faceCheckContinue();
        } else if (result == 1) {
            mTipsPopWindow.setContent("该人脸已绑定其他账号，请联系客服处理");
            mTipsPopWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (result == 2) {
            mTipsPopWindow.setContent("人脸匹配失败");
            mTipsPopWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        }
    }

    private void showDialogView(UploadImgInfo.IdentcardBean identcard, int type) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.front_idcard_info_dailog, null);
        final TextView nameValue = (TextView) view.findViewById(R.id.nameValue);
        final RelativeLayout cardLayout1 = (RelativeLayout) view.findViewById(R.id.cardLayout1);
        final TextView genderValue = (TextView) view.findViewById(R.id.genderValue);
        final RelativeLayout cardLayout2 = (RelativeLayout) view.findViewById(R.id.cardLayout2);
        final TextView raceValue = (TextView) view.findViewById(R.id.raceValue);
        final RelativeLayout cardLayout3 = (RelativeLayout) view.findViewById(R.id.cardLayout3);
        final TextView birthdayValue = (TextView) view.findViewById(R.id.birthdayValue);
        final RelativeLayout cardLayout4 = (RelativeLayout) view.findViewById(R.id.cardLayout4);
        final TextView addressValue = (TextView) view.findViewById(R.id.addressValue);
        final RelativeLayout cardLayout5 = (RelativeLayout) view.findViewById(R.id.cardLayout5);
        final TextView idCardNumberValue = (TextView) view.findViewById(R.id.idCardNumberValue);
        final RelativeLayout cardLayout6 = (RelativeLayout) view.findViewById(R.id.cardLayout6);
        final TextView issuedByValue = (TextView) view.findViewById(R.id.issuedByValue);
        final RelativeLayout cardLayout7 = (RelativeLayout) view.findViewById(R.id.cardLayout7);
        final TextView validDateValue = (TextView) view.findViewById(R.id.validDateValue);
        final RelativeLayout cardLayout8 = (RelativeLayout) view.findViewById(R.id.cardLayout8);
        final TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView confirmTv = (TextView) view.findViewById(R.id.tv_confirm);
        // Type 1 shows the six front-side rows (name through ID number); any other type shows only
        // the two back-side rows, issuing authority and validity.
        if (type == 1) {
            nameValue.setText(identcard.getName());
            genderValue.setText(identcard.getGender());
            raceValue.setText(identcard.getRace());
            birthdayValue.setText(identcard.getBirthday());
            addressValue.setText(identcard.getAddress());
            idCardNumberValue.setText(identcard.getId_card_number());
            cardLayout1.setVisibility(View.VISIBLE);
            cardLayout2.setVisibility(View.VISIBLE);
            cardLayout3.setVisibility(View.VISIBLE);
            cardLayout4.setVisibility(View.VISIBLE);
            cardLayout5.setVisibility(View.VISIBLE);
            cardLayout6.setVisibility(View.VISIBLE);
            cardLayout7.setVisibility(View.GONE);
            cardLayout8.setVisibility(View.GONE);
        } else {
            cardLayout1.setVisibility(View.GONE);
            cardLayout2.setVisibility(View.GONE);
            cardLayout3.setVisibility(View.GONE);
            cardLayout4.setVisibility(View.GONE);
            cardLayout5.setVisibility(View.GONE);
            cardLayout6.setVisibility(View.GONE);
            cardLayout7.setVisibility(View.VISIBLE);
            cardLayout8.setVisibility(View.VISIBLE);
            issuedByValue.setText(identcard.getIssued_by());
            validDateValue.setText(identcard.getValid_date());
        }
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view)
                .create();
        cancelTv.setOnClickListener(v -> canelDialog(dialog));
        // Reads mImgType when the user clicks, not the type parameter, and marks that side
        // confirmed before showing the image.
        confirmTv.setOnClickListener(v -> {
            dialog.dismiss();
            if (mImgType == 1) {
                hasFront = true;
                Glide.with(getActivity()).load(mImgPath).into(frontIdcardIv);
            } else if (mImgType == 2) {
                hasReverse = true;
                Glide.with(getActivity()).load(mImgPath).into(reverseIdcardIv);
            }
            // The button turns enabled and blue only when both sides are confirmed; otherwise it
            // goes back to gray and disabled.
            if (hasFront && hasReverse) {
                nextstepFacerecognitionBtn.setEnabled(true);
                nextstepFacerecognitionBtn.setBackgroundResource(R.drawable.blue_shape_round_corner);
            } else {
                nextstepFacerecognitionBtn.setEnabled(false);
                nextstepFacerecognitionBtn.setBackgroundResource(R.drawable.gray_shape_round_corner_3);
            }
        });
        dialog.show();
    }

    private void canelDialog(AlertDialog dialog) {
        // Reopens the photo chooser on the fragment's root so the user can retake the same side;
        // mImgType keeps its value.
        dialog.dismiss();
        mPhotoPopWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }
}
