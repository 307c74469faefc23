/*
 * Screen for sending a friend request or group join request with a verification note. onCreate
 * reads the target id and method from Intent extras, retitles the screen for "JoinGroup", and
 * pre-fills the note with the stored user name. The send handler posts the single-line note
 * through HttpRequestModle.addFriendOrGroupVerification. When the server replies with parseable
 * JSON, the screen shows a toast and closes itself along with UserDetailsActivity and
 * QueryUserOrGroupListActivity, whether or not the request was accepted.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.ActivityManager;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.modle.RemoveConversationModel;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.utils.ToastUtils;

import io.rong.imlib.model.Conversation;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendOrGroupVerificationActivity extends BaseActivity {
    private static final String TAG = "添加好友或者添加群验证信息界面AddFriendOrGroupVerificationActivity";
    private TextView activity_add_friend_or_group_verification_title_tv;
    private EditText activity_add_friend_or_group_verification_content_ed;

    //好友或群的id
    public static final String ACTIVITY_ADD_FRIEND_OR_GROUP_VERIFICATION_ID = "activity_add_friend_or_group_verification_id";
    private String mId;
    public static final String ACTIVITY_ADD_FRIEND_OR_GROUP_VERIFICATION_METHOD = "activity_add_friend_or_group_verification_method";
    private String mMethod;
    /**
     * Optional extra: id of the SYSTEM conversation that is removed after an accepted request.
     */
    public static final String ACTIVITY_ADD_FRIEND_OR_GROUP_VERIFICATION_USER_ID = "activity_add_friend_or_group_verification_user_id";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_friend_or_group_verification);

        mId = getIntent().getStringExtra(ACTIVITY_ADD_FRIEND_OR_GROUP_VERIFICATION_ID);
        mMethod = getIntent().getStringExtra(ACTIVITY_ADD_FRIEND_OR_GROUP_VERIFICATION_METHOD);

        activity_add_friend_or_group_verification_title_tv = (TextView)findViewById(R.id.activity_add_friend_or_group_verification_title_tv);
        activity_add_friend_or_group_verification_content_ed = (EditText) findViewById(R.id.activity_add_friend_or_group_verification_content_ed);

        // The method extra must be present, because contentEquals throws on a null argument; any
        // other method value keeps the layout's default title.
        if("JoinGroup".contentEquals(mMethod)){
            activity_add_friend_or_group_verification_title_tv.setText("加群验证");
        }

        // Falls back to an empty name, which gives just "我是" as the default note.
        String myName = (String) SPUtils.get(this,"Name","");
        activity_add_friend_or_group_verification_content_ed.setText("我是"+myName);

    }

    /**
     * Public with one View argument, the signature Android requires for a handler named in a
     * layout's onClick attribute.
     */
    public void addFriendOrGroupVerificationCancleOnClick(android.view.View v){
        finish();
    }

    public void addFriendOrGroupVerificationSendOnClick(android.view.View v){
        addFriend(mId,mMethod);
    }

    private void addFriend(final String id,final String method) {
        //防止输入回车
        String content = activity_add_friend_or_group_verification_content_ed.getText().toString().replace("\n", "");

        // The outcome is handled only in the callback; a failure shows a toast and leaves the
        // screen open, so the note can be edited and sent again.
        HttpRequestModle.addFriendOrGroupVerification(this, id, method, content, new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                System.out.println("添加好友或者添加群验证信息界面AddFriendOrGroupVerificationActivity添加失败，arg1:" + errorMsg);
                ToastUtils.showToast(AddFriendOrGroupVerificationActivity.this, "添加失败");
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    JSONObject jsonObject = new JSONObject((String) object);
                    // "Result" true means accepted; false shows the server's Msg text. A missing
                    // key throws JSONException and skips the closing steps below.
                    if (jsonObject.getBoolean("Result")) {
                        //移除消息列表消息
                        String userId = getIntent().getStringExtra(ACTIVITY_ADD_FRIEND_OR_GROUP_VERIFICATION_USER_ID);
                        // Skipped when the extra is absent or empty; otherwise the SYSTEM
                        // conversation with that id is removed.
                        if(!TextUtils.isEmpty(userId)){
                            RemoveConversationModel.RemoveConversation(Conversation.ConversationType.SYSTEM, userId);
                        }

                        ToastUtils.showToast(AddFriendOrGroupVerificationActivity.this, "添加成功");
                    } else {
                        ToastUtils.showToast(AddFriendOrGroupVerificationActivity.this, "" + jsonObject.getString("Msg"));
                    }

                    //结束界面
                    ActivityManager.getInstance().finishActivity(AddFriendOrGroupVerificationActivity.this);
                    // Also finishes the detail and search screens through ActivityManager, for
                    // both accepted and rejected replies.
                    ActivityManager.getInstance().finishActivity(UserDetailsActivity.class);
                    //关闭查询用户或群界面
                    ActivityManager.getInstance().finishActivity(QueryUserOrGroupListActivity.class);

                } catch (JSONException e) {
                    // Reached on unparseable replies; no toast is shown and all three screens stay
                    // open.
                    e.printStackTrace();
                }
            }

        });
    }
}
