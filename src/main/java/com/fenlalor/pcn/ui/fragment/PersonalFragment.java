/*
 * Shows the user's profile (avatar, name, mobile number, node code, e-mail) read from the
 * "user_info" preferences and AppDataUtils, and lets the user replace the avatar preview using the
 * camera or the gallery. initData loads the strings and prepares a capture file Uri, and initView
 * builds the top bar and photo popup and fills the views from those strings. Tapping the avatar
 * opens the popup, whose callbacks start TakePhoto. TakePhoto depends on onCreate,
 * onSaveInstanceState and onActivityResult being forwarded to it, and takeSuccess shows the
 * compressed image. Runtime permission checks pass through invoke and onRequestPermissionsResult,
 * which share the invokeParam field.
 */
package com.fenlalor.pcn.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.view.popwindow.PhotoPopWindow;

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

/**
 * Acts as the listener for the photo popup, for TakePhoto results and for TakePhoto's permission
 * checks.
 */
public class PersonalFragment extends BaseFragment implements PhotoPopWindow.OnPhotoChooseClickListener, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.userHeadIv)
    QMUIRadiusImageView userHeadIv;
    @BindView(R.id.backIv1)
    ImageView backIv1;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.usernameTv)
    TextView usernameTv;
    @BindView(R.id.backIv2)
    ImageView backIv2;
    @BindView(R.id.layout3)
    RelativeLayout layout3;
    @BindView(R.id.QRcodeIv)
    ImageView QRcodeIv;
    @BindView(R.id.backIv3)
    ImageView backIv3;
    @BindView(R.id.layout4)
    RelativeLayout layout4;
    @BindView(R.id.cellphonenumberTv)
    TextView cellphonenumberTv;
    @BindView(R.id.backIv4)
    ImageView backIv4;
    @BindView(R.id.layout5)
    RelativeLayout layout5;
    @BindView(R.id.accountnumberTv)
    TextView accountnumberTv;
    @BindView(R.id.layout6)
    RelativeLayout layout6;
    @BindView(R.id.mailboxTv)
    TextView mailboxTv;
    @BindView(R.id.backIv5)
    ImageView backIv5;
    @BindView(R.id.layout7)
    RelativeLayout layout7;
    @BindView(R.id.drivinglicenseIv)
    TextView drivinglicenseIv;
    @BindView(R.id.backIv6)
    ImageView backIv6;
    @BindView(R.id.layout8)
    RelativeLayout layout8;
    @BindView(R.id.referrerTv)
    TextView referrerTv;
    @BindView(R.id.layout9)
    RelativeLayout layout9;
    @BindView(R.id.layout10)
    RelativeLayout layout10;
    @BindView(R.id.layout11)
    RelativeLayout layout11;

    /**
     * Created once in initView and reused; each popup callback dismisses it after acting.
     */
    private PhotoPopWindow mPhotoPopWindow;

    /**
     * Compressed image path from the latest successful take, used only to display the new avatar.
     */
    private String mImgPath = "";
    /**
     * Created lazily by getTakePhoto; onTakePhoto and onChoosePhoto read this field directly and
     * rely on onCreate having already called getTakePhoto.
     */
    private TakePhoto takePhoto;
    /**
     * Destination file for camera captures, fixed once per initData call, so repeated captures in
     * one session write the same file.
     */
    private Uri mImageUri;
    /**
     * Stored by invoke when a permission request is pending, and handed back in
     * onRequestPermissionsResult so the waiting call can resume.
     */
    private InvokeParam invokeParam;
    /**
     * Built in updateView and reused by takeSuccess, so the new avatar gets the same placeholder
     * and error image.
     */
    private RequestOptions requestOptions;


    /**
     * 签名
     */
    private String sign = "";
    /**
     * 用户头像地址
     */
    private String photourl = "";
    /**
     * 用户名
     */
    private String userName = "";
    /**
     * 手机号码
     */
    private String cellphoneNumber = "";
    /**
     * 节点码
     */
    private String nodecode = "";
    /**
     * 邮箱
     */
    private String email = "";
    /**
     * 推荐人
     */
    private String referrer = "";

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static PersonalFragment getInstance(){
        return new PersonalFragment();
    }

    @Override
    protected void initData() {
        // Profile strings fall back to "" when a key is missing, so the text views show empty
        // rather than null.
        photourl = SPUtils.getInstance("user_info").getString("photourl","");
        userName = AppDataUtils.getUserName();
        cellphoneNumber = SPUtils.getInstance("user_info").getString("mobile","");
        nodecode = AppDataUtils.getNodeCode();
        email = SPUtils.getInstance("user_info").getString("email","");
        initImgUri();
    }

    @Override
    protected void initView(View view) {
        initTopBar();
        // The popup is built before updateView so a click on the avatar can show it at once.
        mPhotoPopWindow = new PhotoPopWindow(getActivity());
        mPhotoPopWindow.createPopup();
        mPhotoPopWindow.setOnPhotoChooseListener(this);
        updateView();
    }

    private void initTopBar() {
        // The left back button calls finish instead of popping the fragment stack directly.
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopBar.setTitle(getResources().getString(R.string.str_personal_information));
    }

    private void updateView() {
        // Placeholder shows while Glide loads photourl, and the same default avatar is used if the
        // load fails.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.default_avatar);
        requestOptions.error(R.mipmap.default_avatar);
        Glide.with(getActivity()).load(photourl).apply(requestOptions).into(userHeadIv);

        usernameTv.setText(userName);
        cellphonenumberTv.setText(cellphoneNumber);
        accountnumberTv.setText(nodecode);
        mailboxTv.setText(email);
        referrerTv.setText(referrer);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_personal_info;
    }


    /**
     * Both avatar views open the popup and both QR views open the QR fragment; the other listed
     * ids fall through to empty branches.
     */
    @OnClick({R.id.userHeadIv, R.id.backIv1, R.id.QRcodeIv, R.id.backIv3, R.id.layout2, R.id.layout4, R.id.layout5, R.id.layout6, R.id.layout7, R.id.layout8, R.id.layout10})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userHeadIv:
            case R.id.backIv1://头像
                mPhotoPopWindow.showAtLocation(layout1, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.QRcodeIv:
            case R.id.backIv3://二维码
                // Replaces the fragment in frag_container and adds the transaction to the back
                // stack, so Back returns to this screen.
                FragmentUtils.replace(getFragmentManager(), MyQRCodeFragment.getInstance(), R.id.frag_container, "MyQRCodeFragment", true);
                break;
            case R.id.layout2:
                String nodeId = String.valueOf(AppDataUtils.getNodeId());
                String tradeType = "81122";
                String timeString = TimeUtils.getDateString();
                String mianURL = getString(R.string.str_updateCode_url);
                // The signature is the MD5 hex of nodeId, tradeType, timeString and the salt
                // concatenated in that order; with nodeId 42 the hashed input starts "4281122"
                // followed by the time string and salt.
                sign = EncryptUtils.encryptMD5ToString(nodeId + tradeType + timeString + AppDataUtils.getSalt());
                Bundle bundle = new Bundle();
                // The URL template receives its four values in the same order as they were hashed:
                // node id, trade type, time and sign.
                bundle.putString("url", String.format(mianURL, nodeId, tradeType, timeString, sign));
                WebViewActivity.actionStart(getActivity(), bundle);
                break;
            case R.id.layout4:
                break;
            case R.id.layout5:
                break;
            case R.id.layout6:
                break;
            case R.id.layout7:
                break;
            case R.id.layout8:
                break;
            case R.id.layout10:
                break;
        }
    }

    /**
     * 照片选择 start
     */

    private void initImgUri() {
        // The file sits in a temp directory under external storage and is named by the current
        // milliseconds; the parent directory is created if it does not exist yet.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        mImageUri = Uri.fromFile(file);
    }

    private void configCompress(TakePhoto takePhoto) {
        // enableReserveRaw(true) keeps the raw capture alongside the compressed copy.
        CompressConfig config = new CompressConfig.Builder().enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);

    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wrapping TakePhotoImpl through TakePhotoInvocationHandler bound to this fragment
            // sends permission-requiring TakePhoto calls through invoke first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onTakePhoto() {
        configCompress(takePhoto);
        // Captures into mImageUri, and the result arrives later through onActivityResult and
        // takeSuccess.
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
        //图片地址
        mImgPath = result.getImage().getCompressPath();
        // Shows the new image with the shared request options; nothing here writes the path back
        // to preferences.
        Glide.with(getActivity()).load(mImgPath).apply(requestOptions).into(userHeadIv);
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets the saved state before super.onCreate runs, which also creates the
        // instance that the popup callbacks use.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets TakePhoto finish a capture or gallery pick and then call takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Together with the next two methods this returns null, so no model, presenter or view is
     * created for this fragment.
     */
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the raw grant results into TakePhoto's permission type, then
        // handlePermissionsResult uses the stored invokeParam to continue or reject the pending
        // call.
        PermissionManager.TPermissionType type = PermissionManager.
                onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request has just been issued, so the call is kept until
        // onRequestPermissionsResult arrives.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
