/*
 * Shows a QR card for either the current user or a broadcast group, chosen by the INTENT_TYPE
 * extra. A long press on the code opens a bottom sheet that can save it as a JPEG. initData reads
 * the extras, and initView depends on the type it sets. initView fills the header from stored user
 * info or the passed BroadcastInfo, then encodes the code on an IO thread and displays it on the
 * main thread. No MVP model, presenter or view is used; each factory returns null.
 */
package com.fenlalor.pcn.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.PBelieveHelper;
import com.fenlalor.pcn.view.dialog.BottomSheetDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class MyQrCodeActivity extends BaseActivity implements BottomSheetDialog.DialogBtnClickListener{

    /**
     * Only INTENT_TYPE_USER is compared against. Any other value, including
     * INTENT_TYPE_BROAD_CAST, takes the broadcast branch and therefore needs the two broadcast
     * extras.
     */
    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_TYPE_USER = "intent_type_user";
    public static final String INTENT_TYPE_BROAD_CAST = "intent_type_broad_cast";
    public static final String INTENT_BROAD_CAST_QR_CODE = "intent_broad_cast_qr_code";
    public static final String INTENT_BROAD_CAST_PEOPLE = "intent_broad_cast_people";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * 广播动态二维码
     */
    @BindView(R.id.iv_broad_cast_code)
    ImageView mIvBroadCastCode;
    @BindView(R.id.iv_pcn_logo)
    QMUIRadiusImageView mIvLogo;
    /**
     * 广播/节点 圆形头像
     */
    @BindView(R.id.qv_broad_cast_head)
    QMUIRadiusImageView mQvBroadCastHead;
    /**
     * 广播名
     */
    @BindView(R.id.tv_broad_cast_name)
    TextView mTvBroadCastName;
    /**
     * 广播id
     */
    @BindView(R.id.tv_borad_cast_id)
    TextView mTvBoradCastId;
    /**
     * 广播人数
     */
    @BindView(R.id.tv_people)
    TextView mTvPeople;

    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;

    private BottomSheetDialog mBottomSheetDialog;
    /**
     * The path ends in a slash, so a file name is appended directly to build the save path.
     */
    private String qrPath = Environment.getExternalStorageDirectory() + "/temp/";
    /**
     * File names come from the current time in milliseconds when initData runs, so repeated saves
     * from one screen write to the same file.
     */
    private String type, broadcastQrName,myQrName,people;
    /**
     * Written by the background task and read by onPositiveClick. It stays null until encoding
     * finishes, so a save requested earlier does nothing.
     */
    private Bitmap qrCodeBitmap;
    private RxPermissions mRxPermissions;
    private BroadcastInfo mBroadcastInfo;

    @Override
    protected void initData() {
        type = getIntent().getStringExtra(INTENT_TYPE);
        // The INTENT_TYPE extra must be present, because type is dereferenced here and again in
        // initView and onPositiveClick.
        if (type.equals(INTENT_TYPE_USER)) {
            myQrName = System.currentTimeMillis() + ".jpg";
        } else {
            // The broadcast branch expects a parcelable BroadcastInfo; its group code later goes
            // into the QR content, and the people string is shown exactly as passed.
            mBroadcastInfo = getIntent().getParcelableExtra(INTENT_BROAD_CAST_QR_CODE);
            people = getIntent().getStringExtra(INTENT_BROAD_CAST_PEOPLE);
            broadcastQrName = System.currentTimeMillis() + ".jpg";
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_broadcast_code;
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);

        mBottomSheetDialog = new BottomSheetDialog();
        // The dialog is created once here and reused for every long press.
        mBottomSheetDialog.createDialog(this, getResources().getString(R.string.str_save_qr_code), getResources().getString(R.string.str_cancel));
        mBottomSheetDialog.setListener(this);
        if (type.equals(INTENT_TYPE_USER)) {
            mTvPeople.setVisibility(View.GONE);
            mTvBroadCastName.setText(AppDataUtils.getUserName());
            // Values come from the user_info preferences; a missing photo URL or grade falls back
            // to an empty string or 0.
            String photoUrl = SPUtils.getInstance("user_info").getString("photourl", "");
            Glide.with(this).load(photoUrl).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(mQvBroadCastHead);
            mTvBoradCastId.setText(String.format(getString(R.string.str_id), AppDataUtils.getNodeCode()));
            int gradeId = SPUtils.getInstance("user_info").getInt("gradeid", 0);
            String gradeName = SPUtils.getInstance("user_info").getString("gradename", "");
            PBelieveHelper.setGradeBackground(mTvGrade,gradeId,gradeName);
        } else {
            mTvGrade.setVisibility(View.GONE);
            Glide.with(this).load(mBroadcastInfo.getGrouppicfull()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(mQvBroadCastHead);
            mTvBroadCastName.setText(mBroadcastInfo.getGroupname());
            mTvBoradCastId.setText(String.format(getResources().getString(R.string.str_broad_cast_id), mBroadcastInfo.getGroupcode()));
            mTvPeople.setText(people);
        }

        // Returning false reports the long press as not consumed.
        mIvBroadCastCode.setOnLongClickListener(v -> {
            mBottomSheetDialog.showDialog();
            return false;
        });

        mRxPermissions=new RxPermissions(this);

        // ThreadUtils runs doInBackground on its IO pool and delivers onSuccess on the main
        // thread, so the encoding stays off the UI thread.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
            @Nullable
            @Override
            public Bitmap doInBackground() throws Throwable {
                if(type.equals(INTENT_TYPE_USER)){
                    // The code links to base URL + "/home/qrcode?urlType=lorbeto_ewm&type=1&code="
                    // + node code. type=1 marks a user; type=2 below marks a group and carries the
                    // group code.
                    generateBitmap(AppDataUtils.getBaseUrl() + "/home/qrcode?urlType=lorbeto_ewm&type=1&code=" + AppDataUtils.getNodeCode());
                }else{
                    generateBitmap(AppDataUtils.getBaseUrl() + "/home/qrcode?urlType=lorbeto_ewm&type=2&code=" + mBroadcastInfo.getGroupcode());
                }
                // The task returns the shared field; onSuccess leaves the placeholder views alone
                // if it is null.
                return qrCodeBitmap;
            }

            @Override
            public void onSuccess(@Nullable Bitmap result) {
                if(result!=null){
                    mIvBroadCastCode.setImageBitmap(result);
                    // The logo is set only once a code is shown, so it never appears without one.
                    mIvLogo.setImageResource(R.mipmap.logo_icon);
                }
            }
        });

    }
    private void generateBitmap(String content) {
        // The target size is 150 dp converted to pixels for the device, for example 450 px at a
        // density of 3.
        qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(this, 150));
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

    /**
     * Tapping the back arrow closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPositiveClick() {
        // The sheet is dismissed before anything else, so it closes even when no bitmap is ready
        // yet.
        mBottomSheetDialog.dismissDialog();
        if (qrCodeBitmap != null) {
            // RxPermissions emits true once the storage permission is granted. When it is denied,
            // nothing is saved and no message is shown.
            mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    String filePath;
                    if(type.equals(INTENT_TYPE_USER)){
                        filePath = qrPath + myQrName;
                    }else{
                        filePath = qrPath + broadcastQrName;
                    }
                    // A failed write returns here without a toast or a scan request.
                    if (!ImageUtils.save(qrCodeBitmap, filePath, Bitmap.CompressFormat.JPEG)) {
                        return;
                    }
                    ToastUtils.showShort(getResources().getString(R.string.str_save_success));
                    // The media scanner broadcast asks the system to index the new file so it
                    // shows up in the gallery.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(filePath)));
                    sendBroadcast(intent);
                }
            });
        }
    }

    @Override
    public void onNegativeClick() {
        // Cancelling only closes the sheet.
        mBottomSheetDialog.dismissDialog();
    }

}
