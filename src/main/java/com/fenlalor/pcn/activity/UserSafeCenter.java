/*
 * Security-settings screen with three tappable entries: change login password, change payment
 * password, and forgotten payment password. The first two entries open UpdatePassword with an int
 * "type" extra (1 or 2) that tells it which password to change. The third opens WebActivity on a
 * server page keyed by the node code read from the "user" preferences. initView must run after the
 * shared click listener exists, because it attaches that listener to all three views.
 */
package com.fenlalor.pcn.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;

public class UserSafeCenter extends BaseActivity {

    /**
     * Sent as the "type" extra for a login-password change; UPDATEPAYPASSWORD (2) marks a
     * payment-password change instead.
     */
    private static final int UPDATEPASSWORD = 1;
    private static final int UPDATEPAYPASSWORD = 2;
    private TextView userPassword;
    private TextView userPayPassword;
    private TextView userLostPassword;
    private MyClickListener clickListener;
    private SharedPreferences sp;
    /**
     * Read once in initView and never refreshed; it is the empty string when no "NodeCode" was
     * saved, and the forgot-password URL then ends with an empty usercode.
     */
    String NodeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_safe_center_activity);
        // Created before initView so the listener handed to setOnClickListener is not null; with
        // the two lines swapped, the entries would do nothing when tapped.
        clickListener = new MyClickListener();
        initView();
    }

    private void initView() {
        sp = getSharedPreferences("user",MODE_PRIVATE);
        NodeCode = sp.getString("NodeCode", "");
        userPassword = (TextView) findViewById(R.id.user_update_password);
        userPayPassword = (TextView) findViewById(R.id.user_update_pay_password);
        userLostPassword = (TextView) findViewById(R.id.user_lost_pay_password);
        userPayPassword.setOnClickListener(clickListener);
        userPassword.setOnClickListener(clickListener);
        userLostPassword.setOnClickListener(clickListener);
    }

    private class MyClickListener implements View.OnClickListener{

        @Override
        public void onClick(View arg0) {
            // Only the three ids registered in initView reach this switch, so the default branch
            // is a no-op.
            switch (arg0.getId()) {
                case R.id.user_update_password:     // 修改登陆密码
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",UPDATEPASSWORD);
                    intent.putExtras(bundle);
                    intent.setClass(UserSafeCenter.this, UpdatePassword.class);
                    startActivity(intent);
                    break;
                case R.id.user_update_pay_password: // 修改支付密码:
                    Intent intent1 = new Intent();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("type",UPDATEPAYPASSWORD);
                    intent1.putExtras(bundle1);
                    intent1.setClass(UserSafeCenter.this, UpdatePassword.class);
                    startActivity(intent1);
                    break;
                case R.id.user_lost_pay_password:    // 忘记支付密码：
                    String url = "http://aq.host.example/mobile/pwd/forget_pwd_bak.aspx?usercode=" + NodeCode;
                    Intent intent3 = new Intent(UserSafeCenter.this,
                            WebActivity.class);
                    // WebActivity reads the page address from the "gridweb" extra.
                    intent3.putExtra("gridweb", url);
                    startActivity(intent3);
                    break;
                default:
                    break;
            }
        }
    }

}
