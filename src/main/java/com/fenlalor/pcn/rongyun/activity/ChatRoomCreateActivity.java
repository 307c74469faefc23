/*
 * Collects a chat room's name, password, payment value, description and cover image, and submits
 * them to the server. The cover comes back from ChatRoomPhotoSelectActivity either as a bundled
 * drawable id or as a picked file path, and both are kept as text in mPhotoUrl. getPhotoBase64Str
 * later tells the two apart by whether the text contains a slash and turns either into a Base64
 * string. createChatRoom validates the form, encodes the cover and sends the request, closing with
 * RESULT_OK only when the JSON reply reports success.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.glide.GlideRoundTransform;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.utils.PictureUtil;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.utils.TakeOrSelectPhotoManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomCreateActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout activity_creat_chat_room_photo_ll;
    private ImageView activity_creat_chat_room_photo_iv;
    private EditText activity_creat_chat_room_input_name_ed;
    private EditText activity_creat_chat_room_password_ed;
    private EditText activity_creat_chat_room_pay_pwd_ed;
    private EditText activity_creat_chat_room_descript_ed;
    private TextView activity_creat_chat_room_acount_tv;
    private Button activity_creat_chat_room_create_bt;
    /**
     * Holds the cover as a drawable resource id written as decimal text, or as a file path; it
     * stays null until a cover is chosen.
     */
    private String mPhotoUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_chat_room);

        activity_creat_chat_room_photo_ll = (LinearLayout) findViewById(R.id.activity_creat_chat_room_photo_ll);
        activity_creat_chat_room_photo_iv = (ImageView) findViewById(R.id.activity_creat_chat_room_photo_iv);
        activity_creat_chat_room_input_name_ed = (EditText) findViewById(R.id.activity_creat_chat_room_input_name_ed);
        activity_creat_chat_room_password_ed = (EditText) findViewById(R.id.activity_creat_chat_room_password_ed);
        activity_creat_chat_room_pay_pwd_ed = (EditText) findViewById(R.id.activity_creat_chat_room_pay_pwd_ed);
        activity_creat_chat_room_descript_ed = (EditText) findViewById(R.id.activity_creat_chat_room_descript_ed);
        activity_creat_chat_room_acount_tv = (TextView) findViewById(R.id.activity_creat_chat_room_acount_tv);
        activity_creat_chat_room_create_bt = (Button) findViewById(R.id.activity_creat_chat_room_create_bt);

        String create_chat_room_amount = (String) SPUtils.get(this, "create_chat_room_amount", "");
        // The label's layout text serves as the format template, and the stored creation amount
        // fills it in, or an empty string if none was saved.
        activity_creat_chat_room_acount_tv.setText(String.format(activity_creat_chat_room_acount_tv.getText().toString(), create_chat_room_amount));

        activity_creat_chat_room_create_bt.setOnClickListener(this);
        activity_creat_chat_room_photo_ll.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_creat_chat_room_photo_ll:
                startActivityForResult(new Intent(this, ChatRoomPhotoSelectActivity.class), ChatRoomPhotoSelectActivity.CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST);
                break;
            case R.id.activity_creat_chat_room_create_bt:
                createChatRoom();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ChatRoomPhotoSelectActivity.CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST && resultCode == ChatRoomPhotoSelectActivity.CHAT_ROOM_PHOTO_SELECT_ACTIVITY_DEFAULT_RESULT_CODE) {
            // The default result carries a drawable id. A value of 0 means none and is ignored, so
            // any earlier choice is kept.
            int photoId = data.getIntExtra("photoId", 0);
            if (photoId != 0) {
                // The id is stored as text with no slash, which is how getPhotoBase64Str
                // recognises a bundled image.
                this.mPhotoUrl = String.valueOf(photoId);
                Glide.with(this)
                        .load(photoId)
                        .apply(new RequestOptions().transforms(new BitmapTransformation[]{new GlideRoundTransform(this)}))
                        .into(activity_creat_chat_room_photo_iv);
            }
        } else if (requestCode == ChatRoomPhotoSelectActivity.CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST && resultCode == ChatRoomPhotoSelectActivity.CHAT_ROOM_PHOTO_SELECT_ACTIVITY_CUSTOM_RESULT_CODE) {
            // The custom result carries a file path from the camera or gallery; a null path keeps
            // the earlier choice.
            String photoUrl = data.getStringExtra("photoUrl");
            if (photoUrl != null) {
                this.mPhotoUrl = photoUrl;
                Glide.with(this)
                        .load(photoUrl)
                        .apply(new RequestOptions().transforms(new BitmapTransformation[]{new GlideRoundTransform(this)}))
                        .into(activity_creat_chat_room_photo_iv);
            }
        }
    }

    /**
     * 获取照片base64字符串
     */
    private String getPhotoBase64Str() {
        String PhotoBase64Str;
        // Example: "123" has no slash and is treated as a resource id, while "/sdcard/a.jpg" goes
        // to the photo manager.
        if (!mPhotoUrl.contains("/")) {
            //默认图片
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), Integer.parseInt(mPhotoUrl));
            // The decoded bitmap is written into the shared image store so that PictureUtil can
            // resolve a file path for it. A null URI means the insert failed, and the caller then
            // reports the cover as unavailable.
            String insertedUrl = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, null, null);
            if (insertedUrl == null) {
                return null;
            }
            Uri take_photo_uri = Uri.parse(insertedUrl);
            PhotoBase64Str = PictureUtil.bitmapToString(PictureUtil.getPath(take_photo_uri, this));
        } else {
            //自定义图片
            PhotoBase64Str = TakeOrSelectPhotoManager.getInstance(this).getPhotoBase64Str(mPhotoUrl);
        }
        return PhotoBase64Str;
    }


    private void createChatRoom() {
        // The password and description may be empty; the name, the payment field and the cover are
        // required.
        final String chatRoomName = activity_creat_chat_room_input_name_ed.getText().toString();
        final String password = activity_creat_chat_room_password_ed.getText().toString();
        final String desc = activity_creat_chat_room_descript_ed.getText().toString();
        // The value typed in the pay_pwd field is sent to the server as amount.
        final String amount = activity_creat_chat_room_pay_pwd_ed.getText().toString();

        if (TextUtils.isEmpty(chatRoomName)) {
            Toast.makeText(this, "聊天室名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            Toast.makeText(this, "支付密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // This check has to run before getPhotoBase64Str, which calls contains on mPhotoUrl.
        if (TextUtils.isEmpty(mPhotoUrl)) {
            Toast.makeText(this, "聊天室封面不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String photoBase64Str = getPhotoBase64Str();
        if (photoBase64Str == null) {
            Toast.makeText(this, "聊天室封面获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpRequestModle.createChatRoom2(this, chatRoomName, password, desc, amount, photoBase64Str, new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onSuccess(Object object) {
                System.out.println("创建聊天室");
                try {
                    // The reply is read as a JSON string with a boolean Result and, when false, a
                    // Msg giving the reason. A parse error is only logged, and the form stays
                    // open.
                    JSONObject jsonObject = new JSONObject((String) object);
                    boolean result = jsonObject.getBoolean("Result");
                    if (result) {
                        Toast.makeText(ChatRoomCreateActivity.this, "创建聊天室成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(ChatRoomCreateActivity.this, "创建聊天室失败 " + jsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A request failure shows nothing and leaves the form as it is.
            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }


}
