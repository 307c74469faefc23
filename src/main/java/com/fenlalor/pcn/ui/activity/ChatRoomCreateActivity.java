/*
 * Collects a chat room's name, optional password, description, payment password and photo, and
 * sends them to the server to create the room. initView looks up the views by hand, fills the cost
 * line from the stored create_chat_room_amount preference and makes this activity the click
 * listener. Tapping the photo area opens ChatRoomPhotoSelectActivity for a result, and
 * onActivityResult stores the choice in mPhotoUrl and shows it. createChatRoom refuses to send
 * until a name, payment password and photo are present, and on success returns RESULT_OK to its
 * caller and finishes.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.rongyun.activity.ChatRoomPhotoSelectActivity;
import com.fenlalor.pcn.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.callkit.util.GlideRoundTransform;

public class ChatRoomCreateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result code that onActivityResult treats as a built-in photo, read from an int photoId
     * extra; any other code is handled as a custom photo with a photoUrl string.
     */
    public static int CHAT_ROOM_PHOTO_SELECT_ACTIVITY_DEFAULT_RESULT_CODE = 1001;
    public static int CHAT_ROOM_PHOTO_SELECT_ACTIVITY_CUSTOM_RESULT_CODE = 1002;
    /**
     * Request code used to recognise the photo picker's result in onActivityResult.
     */
    private static int CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST = 4001;
    private LinearLayout activity_creat_chat_room_photo_ll;
    private ImageView activity_creat_chat_room_photo_iv;
    private EditText activity_creat_chat_room_input_name_ed;
    private EditText activity_creat_chat_room_descript_ed;
    private EditText activity_creat_chat_room_password_ed;
    private EditText activity_creat_chat_room_pay_pwd_ed;
    private TextView activity_creat_chat_room_acount_tv;
    private Button activity_creat_chat_room_create_bt;

    //返回
    private TextView mBackTv;

    /**
     * Holds either a built-in photo id written as a decimal string or a photo URL from the picker;
     * createChatRoom blocks creation while it is empty.
     */
    private String mPhotoUrl;


    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, Color.parseColor("#398cff"));
        activity_creat_chat_room_photo_ll = (LinearLayout) findViewById(R.id.activity_creat_chat_room_photo_ll);
        activity_creat_chat_room_photo_iv = (ImageView) findViewById(R.id.activity_creat_chat_room_photo_iv);
        activity_creat_chat_room_input_name_ed = (EditText) findViewById(R.id.activity_creat_chat_room_input_name_ed);
        activity_creat_chat_room_password_ed = (EditText) findViewById(R.id.activity_creat_chat_room_password_ed);
        activity_creat_chat_room_pay_pwd_ed = (EditText) findViewById(R.id.activity_creat_chat_room_pay_pwd_ed);
        activity_creat_chat_room_descript_ed = (EditText) findViewById(R.id.activity_creat_chat_room_descript_ed);
        activity_creat_chat_room_acount_tv = (TextView) findViewById(R.id.activity_creat_chat_room_acount_tv);
        activity_creat_chat_room_create_bt = (Button) findViewById(R.id.activity_creat_chat_room_create_bt);
        SPUtils spUtils = SPUtils.getInstance("new_pcn_preference_user_info");
        String createChatRoomAmount = spUtils.getString("create_chat_room_amount", "");
        // The label's layout text serves as the format string, and the saved amount is inserted
        // into its placeholder.
        activity_creat_chat_room_acount_tv.setText(String.format(activity_creat_chat_room_acount_tv.getText().toString(), createChatRoomAmount));
        activity_creat_chat_room_create_bt.setOnClickListener(this);
        activity_creat_chat_room_photo_ll.setOnClickListener(this);
        mBackTv = (TextView) findViewById(R.id.backTv);
        mBackTv.setOnClickListener(this);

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

    @Override
    public int getContentView() {
        return R.layout.activity_chat_room_create;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_creat_chat_room_photo_ll:
                // Started for a result so the chosen photo comes back through onActivityResult
                // under CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST.
                startActivityForResult(new Intent(ChatRoomCreateActivity.this, ChatRoomPhotoSelectActivity.class), CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST);
                break;
            case R.id.activity_creat_chat_room_create_bt:
                createChatRoom();
                break;
            case R.id.backTv:
                finish();
                break;
            default:
                break;

        }
    }

    private void createChatRoom() {
        String name = activity_creat_chat_room_input_name_ed.getText().toString();
        String password = activity_creat_chat_room_password_ed.getText().toString();
        String descript = activity_creat_chat_room_descript_ed.getText().toString();
        String pay_pwd = activity_creat_chat_room_pay_pwd_ed.getText().toString();
        // Checks run in the order name, payment password, photo, and only the first failure is
        // shown; the room password and description may be empty.
        if(TextUtils.isEmpty(name)){
            ToastUtils.showShort(getResources().getString(R.string.toast_chatroom_create_activity_name_not_empty));
            return;
        }
        if(TextUtils.isEmpty(pay_pwd)){
            ToastUtils.showShort(getResources().getString(R.string.toast_chatroom_create_activity_pay_pw_not_empty));
            return;
        }
        if(TextUtils.isEmpty(mPhotoUrl)){
            ToastUtils.showShort(getResources().getString(R.string.toast_chatroom_create_activity_cr_photo_not_empty));
            return;
        }
        // The photo value is passed through Utils.getImageStr before sending, whether it holds a
        // photo id or a URL.
        NetWorkManager.getRequest().createChatRoom2(name,password,descript,pay_pwd, Utils.getImageStr(mPhotoUrl))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(this,true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if(response.isSuccess()){
                            ToastUtils.showShort(getResources().getString(R.string.toast_chatroom_create_activity_success));
                            // RESULT_OK tells the activity that started this one that a room was
                            // created.
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            ToastUtils.showShort(getResources().getString(R.string.toast_chatroom_create_activity_fail));
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);

                    }
                });

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Corners are rounded with a radius argument of 2 for whichever photo is shown.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(2));
        // data is null when the photo selection is cancelled
        if (requestCode == CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST && data != null) {
            // For example, a resultCode of 1001 with photoId 7 sets mPhotoUrl to "7" and loads
            // that id; a missing photoId gives 0, which still counts as a non-empty photo.
            if (resultCode == CHAT_ROOM_PHOTO_SELECT_ACTIVITY_DEFAULT_RESULT_CODE) {
                int photoId = data.getIntExtra("photoId", 0);
                mPhotoUrl = String.valueOf(photoId);
                Glide.with(this).load(photoId).apply(options).into(activity_creat_chat_room_photo_iv);
            } else {
                // Any other result code takes this branch, so a missing photoUrl extra leaves
                // mPhotoUrl null and createChatRoom will ask for a photo again.
                mPhotoUrl =  data.getStringExtra("photoUrl");
                Glide.with(this).load(mPhotoUrl).apply(options).into(activity_creat_chat_room_photo_iv);
            }
        }
    }
}
