/*
 * Screen for creating a live room: the user picks a cover photo by camera or gallery, enters a
 * title and may switch on location. Photo results arrive through onActivityResult and location
 * results through onLocationChanged, which keep the path, the address and the location fields of
 * CurLiveInfo up to date. Publishing checks the photo and title and sends a create-room request.
 * On success it fills CurLiveInfo and MySelfInfo, then opens LiveActivity and finishes.
 */
package com.fenlalor.pcn.rongyun.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kyleduo.switchbutton.SwitchButton;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.glide.GlideCircleTransform;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.rongyun.live.bean.CreateLiveRoomResultBean;
import com.fenlalor.pcn.rongyun.live.presenters.LocationHelper;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.utils.TakeOrSelectPhotoManager;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;
import com.tx.avsdk.model.CurLiveInfo;
import com.tx.avsdk.model.MySelfInfo;
import com.tx.avsdk.presenters.viewinface.LocationView;

/**
 *          创建直播
 *
 */

public class LivePublishActivity extends BaseActivity implements View.OnClickListener,LocationView {
    private static final String TAG = LivePublishActivity.class.getSimpleName();
    private EditText tvTitle;
    private ImageView BtnBack;
    private Button BtnPublish;
    private ImageView cover;
    private TextView tvLBS;
    private SwitchButton btnLBS;
    private LocationHelper mLocationHelper;

    private AlertView mSelectPhotoAlertView;
    /**
     * Local path of the chosen cover; null until a photo result succeeds, and publishing is
     * refused while it is empty.
     */
    private String mPhotoPath;
    /**
     * Last address from a successful location result; null until one arrives and not cleared when
     * a later attempt fails.
     */
    private String mLocationStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_publish);
        mLocationHelper = new LocationHelper(this);

        tvTitle = (EditText)findViewById(R.id.live_title);
        BtnBack = (ImageView)findViewById(R.id.btn_cancel);
        BtnPublish = (Button) findViewById(R.id.btn_publish);
        cover = (ImageView)findViewById(R.id.cover);
        tvLBS = (TextView)findViewById(R.id.address);
        btnLBS = (SwitchButton) findViewById(R.id.btn_lbs);

        cover.setOnClickListener(this);
        BtnBack.setOnClickListener(this);
        BtnPublish.setOnClickListener(this);
        btnLBS.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Turning the switch on only starts a lookup; the address arrives later in
                // onLocationChanged.
                if (isChecked)
                {
                    // 定位
                    btnLBS.setChecked(true);
                    tvLBS.setText(R.string.text_live_location);
                    mLocationHelper.getMyLocation(LivePublishActivity.this);
                }
                else
                {
                    // 关闭定位
                    btnLBS.setChecked(false);
                    tvLBS.setText(R.string.text_live_close_lbs);
                }
            }
        });

        initSelectPhotoAlertView();
    }

    @Override
    protected void onDestroy() {
        // Releases the location helper and the photo manager instance before the activity is torn
        // down.
        mLocationHelper.onDestory();
        TakeOrSelectPhotoManager.getInstance(this).destoryTakeOrSelectPhotoManagerInsatane();
        super.onDestroy();
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_publish://发起直播
                handlerClickPublishBt();
                break;
            case R.id.cover:
                mSelectPhotoAlertView.show();
                break;
            case R.id.btn_cancel://返回
                finish();
                break;
            default:
                break;
        }
    }

    private void initSelectPhotoAlertView() {
        mSelectPhotoAlertView = new AlertView("上传头像",
                null,
                "取消",
                null,
                new String[]{"拍照", "从相册中选择"},
                this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @SuppressWarnings("deprecation")
            public void onItemClick(Object o, int position) {
                // Positions follow the order of the item array: 0 is the camera item, 1 the
                // gallery item.
                if (position == 0) {
                    try {
                        TakeOrSelectPhotoManager.getInstance(LivePublishActivity.this).takePhotoForCamera();
                    } catch (Exception e) {
                        Toast.makeText(LivePublishActivity.this, "您的设备上没有摄像机", Toast.LENGTH_SHORT).show();
                    }
                } else if (1 == position) {
                    TakeOrSelectPhotoManager.getInstance(LivePublishActivity.this).takePhotoForGallery();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The manager handles the camera or gallery result and reports a file path through
        // onSuccess; that path is kept for upload and shown circle-cropped on the cover view.
        TakeOrSelectPhotoManager.getInstance(this).onActivityResult(requestCode,resultCode,data,
                new TakeOrSelectPhotoManager.TakeOrSelectPhotoManagerListener() {
                    @Override
                    public void onSuccess(String path) {
                        mPhotoPath = path;
                        Glide.with(LivePublishActivity.this).load(path).apply(new RequestOptions().transform(new GlideCircleTransform(LivePublishActivity.this))).into(cover);
                    }
                });
    }

    // 定位回调接口调用
    @Override
    public void onLocationChanged(int code, double latitude, double longitude, String location) {
        // Only code 0 with a non-empty address counts as success; the address is shown and stored
        // with the coordinates in CurLiveInfo.
        if (code == 0 && !TextUtils.isEmpty(location))
        {
            mLocationStr = location;
            tvLBS.setText(location);
            CurLiveInfo.setLat1(latitude);
            CurLiveInfo.setLong1(longitude);
            CurLiveInfo.setAddress(location);
        }
        else
        {
            // 定位失败
            btnLBS.setChecked(false);
            // Set after the switch is unchecked, so this message replaces the text the switch
            // listener writes; the coordinates are reset to 0 and the address to empty so no old
            // location reaches the room, and with the switch off the request sends an empty
            // location.
            tvLBS.setText("定位失败,请重试");
            CurLiveInfo.setLat1(0);
            CurLiveInfo.setLong1(0);
            CurLiveInfo.setAddress("");
        }
    }


    /**
     *          点击发布按钮
     *
     */
    private void handlerClickPublishBt(){
        // The photo is checked before the title, so with both missing only the photo message
        // appears; a title made only of spaces passes.
        if(TextUtils.isEmpty(mPhotoPath)){
            Toast.makeText(LivePublishActivity.this, "请选择直播房间图片", Toast.LENGTH_SHORT).show();
            return ;
        }
        if(TextUtils.isEmpty(tvTitle.getText().toString())){
            Toast.makeText(LivePublishActivity.this, "请输入直播房间名称", Toast.LENGTH_SHORT).show();
            return ;
        }

        // The location is sent only while the switch is on; if no lookup has succeeded yet,
        // mLocationStr is still null at that point.
        HttpRequestModle.sendCreateLiveRoomRequest(LivePublishActivity.this,
                tvTitle.getText().toString(),
                mPhotoPath,
                btnLBS.isChecked()?mLocationStr:"",
                "",
                new HttpRequestModle.HttpRequestCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        CreateLiveRoomResultBean createLiveRoomResultBean = (CreateLiveRoomResultBean) object;
                        // The result flag decides success; a false result shows the server's
                        // message instead of opening the room.
                        if(createLiveRoomResultBean.getResult()){
                            Intent intent = new Intent(LivePublishActivity.this, LiveActivity.class);

                            // The host id comes from MySelfInfo as set at live login, the avatar
                            // from the stored personalPohotUrl, and the cover URL from the
                            // server's response rather than the local file.
                            MySelfInfo.getInstance().setIdStatus(1);
                            CurLiveInfo.setTitle(tvTitle.getText().toString());
                            CurLiveInfo.setHostID(MySelfInfo.getInstance().getId());
                            CurLiveInfo.setHostAvator((String) SPUtils.get(LivePublishActivity.this, "personalPohotUrl", ""));
                            CurLiveInfo.setCoverurl(createLiveRoomResultBean.getData().getRoompic());
                            // The room id arrives as a string and is parsed as a decimal int, e.g.
                            // "1024" becomes 1024; a non-numeric id makes parseInt throw before
                            // LiveActivity starts.
                            CurLiveInfo.setRoomNum(Integer.parseInt(createLiveRoomResultBean.getData().getRoomid()));
                            startActivity(intent);
                            // Finishing removes this form, so back from the live room does not
                            // return to it.
                            finish();
                        }else {
                            Toast.makeText(LivePublishActivity.this, "创建直播间失败"+createLiveRoomResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                        Toast.makeText(LivePublishActivity.this, "创建直播间失败"+errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
