/*
 * Lets the user enter a title, optional content and one gallery image, then returns the title, the
 * trimmed content and the uploaded image address to the calling activity as RESULT_OK extras. The
 * image is uploaded as soon as it is picked. TakePhoto drives the picking: a tap on the image
 * starts it, onActivityResult forwards the gallery result to it, and it calls back takeSuccess,
 * takeFail or takeCancel. mPhotoPath and mPhotoUrl together track the upload, and send refuses to
 * finish while a picked image has no address yet. No MVP presenter, model or view is created.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.PBelieveUploadPicBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.NewCreateBroadcastModel;
import com.fenlalor.pcn.utils.Utils;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;

/**
 * 编辑广播群的图文消息（标题、内容、可选图片），结果交回 TextImagePlugin 发送。
 */
public class TextImageMessageActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    private EditText mEtTitle;
    private EditText mEtContent;
    private ImageView mIvPhoto;
    private TakePhoto mTakePhoto;
    /**
     * Server address of the upload for mPhotoPath. It is null when no image is chosen, or while
     * that image's upload is pending or has failed.
     */
    private String mPhotoUrl;
    /**
     * Local path of the most recently picked image. It stays null until the first pick.
     */
    private String mPhotoPath;

    @Override
    public int getContentView() {
        return R.layout.activity_text_image_message;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        QMUITopBar topBar = findViewById(R.id.topbar);
        topBar.setTitle(getString(R.string.str_text_image_message));
        topBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        mEtTitle = findViewById(R.id.et_title);
        mEtContent = findViewById(R.id.et_content);
        mIvPhoto = findViewById(R.id.iv_photo);
        mTakePhoto = new TakePhotoImpl(this, this);
        mIvPhoto.setOnClickListener(v -> mTakePhoto.onPickFromGallery());
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds and returns the result. A title that is empty after trimming stops with a toast. A
     * picked image whose upload has not yet produced an address also stops with a toast. With no
     * image picked, the photo URL extra is null.
     */
    private void send() {
        String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(getString(R.string.str_text_image_title_empty));
            return;
        }
        if (mPhotoPath != null && mPhotoUrl == null) {
            ToastUtils.showShort("图片尚未上传成功，请稍候或重新选择图片");
            return;
        }
        Intent data = new Intent();
        // These extra keys are what the activity that started this one reads back from the result.
        data.putExtra("text_image_message_photo_url", mPhotoUrl);
        data.putExtra("text_image_message_title", title);
        data.putExtra("text_image_message_content", mEtContent.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void takeSuccess(TResult result) {
        // Prefers the compressed copy and falls back to the original path when compression
        // produced none.
        String path = TextUtils.isEmpty(result.getImage().getCompressPath()) ? result.getImage().getOriginalPath() : result.getImage().getCompressPath();
        mPhotoPath = path;
        // Clearing the previous address makes send wait for this new upload instead of sending the
        // earlier image.
        mPhotoUrl = null;
        Glide.with(this).load(path).into(mIvPhoto);
        // 图片先上传，消息里带图片地址
        new NewCreateBroadcastModel().uploadPic(this, Utils.getImageStr(path), true, new CommonCallback() {
            @Override
            public void onSuccess(Object o, String message, int type) {
                // Drops a late reply for an earlier pick. For example, pick A, then B: if A's
                // reply arrives after B was picked, path is A, mPhotoPath is B, and the address is
                // not stored.
                if (path.equals(mPhotoPath)) {
                    mPhotoUrl = ((PBelieveUploadPicBean) o).getFilepath();
                }
            }

            @Override
            public void onFailure(String errorMsg, int type) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result must be forwarded so TakePhoto can deliver the gallery pick to takeSuccess.
        mTakePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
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
}
