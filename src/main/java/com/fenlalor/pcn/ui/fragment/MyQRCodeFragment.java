/*
 * Shows the signed-in user's profile card with a QR code. initData reads the avatar URL, name,
 * node code and grade name from stored preferences and AppDataUtils into string fields. initView
 * puts those fields into the bound views and encodes a QR bitmap from the node id. The bitmap is
 * kept in qrCodeBitmap so savaQrCode can write that same image as a PNG under external storage and
 * then broadcast a media-scan request for the file. The top bar's back button pops this fragment
 * from its manager.
 */
package com.fenlalor.pcn.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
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

import java.io.File;

public class MyQRCodeFragment extends BaseFragment {


    /**
     * Each call builds a new instance; the only state instances share is the two static path
     * fields.
     */
    public static MyQRCodeFragment getInstance() {
        return new MyQRCodeFragment();
    }

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.userChatHeadIv)
    QMUIRadiusImageView userChatHeadIv;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.userActorTv)
    TextView userActorTv;
    @BindView(R.id.userLayout)
    RelativeLayout userLayout;
    @BindView(R.id.userIDTv)
    TextView userIDTv;
    @BindView(R.id.userQRCodeIv)
    ImageView userQRCodeIv;

    /**
     * Start as empty strings and are filled by initData; initView copies them into the views.
     */
    private String photourl = "";
    private String userName = "";
    private String nodecode = "";
    private String gradename = "";

    /**
     * Set in initView and read by savaQrCode, so the saved file is the image shown on screen;
     * while it is still null, saving writes nothing.
     */
    private Bitmap qrCodeBitmap;
    // 路径
    public static String saveQrCodePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/newpcn/img/";
    // 文件名
    public static String qrName = "myQrCode.png";

    @Override
    protected void initData() {
        // Both preference reads use the "user_info" file and fall back to an empty string when the
        // key is absent.
        photourl = SPUtils.getInstance("user_info").getString("photourl", "");//用户头像
        userName = AppDataUtils.getUserName();
        nodecode = AppDataUtils.getNodeCode();
        gradename = SPUtils.getInstance("user_info").getString("gradename", "");//用户等级名称

    }

    @Override
    protected void initView(View view) {
        initTopBar();
        // The default avatar is used both as the placeholder while the image loads and as the
        // image shown when loading photourl fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar);
        Glide.with(getActivity()).load(photourl).apply(options).into(userChatHeadIv);
        userNameTv.setText(userName);
        // str_id is a format string, and nodecode fills its placeholder.
        userIDTv.setText(String.format(getString(R.string.str_id), nodecode));
        userActorTv.setText(gradename);

        String content = "BL://user?id=" + String.valueOf(AppDataUtils.getNodeId());
        // The 200 dp size is converted to pixels for the device density, so at density 3.0 the
        // bitmap is 600 px square; encoding runs on the calling thread.
        qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(getActivity(), 200));
        userQRCodeIv.setImageBitmap(qrCodeBitmap);
    }

    private void initTopBar() {
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentUtils.pop(getFragmentManager());
                    }
                });
        mTopBar.setTitle(getResources().getString(R.string.str_myQR));
    }

    //保存二维码
    private void savaQrCode() {

        // When external storage is not mounted, a failure toast is shown and nothing is written.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {// 检测sd是否可用
            ToastUtils.showShort(getResources().getString(R.string.str_save_fail));
            return;
        }

        if (qrCodeBitmap != null) {
            String fileName = saveQrCodePath + qrName;
            // The path and file name are fixed, so each save replaces the previous file.
            ImageUtils.save(qrCodeBitmap, fileName, Bitmap.CompressFormat.PNG, true);
            ToastUtils.showShort(getResources().getString(R.string.str_save_success));
            //发送广播，通知刷新相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan broadcast makes the media store index the new file, so it appears in the
            // gallery.
            Uri uri = Uri.fromFile(new File(fileName));
            intent.setData(uri);
            getActivity().sendBroadcast(intent);
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_user_qr;
    }

    @Override
    public void finishRefresh() {

    }

    /**
     * This screen uses no model, presenter or view, so all three factory methods return null.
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
}
