/*
 * Shows a menu of chat shortcuts and, on a tap, opens the matching screen and then closes itself,
 * so the menu does not stay behind the new screen. initView wires the items to the shared onClick,
 * and the wallet entry gets its own listener in onCreate. A touch that reaches the activity
 * outside the items finishes it, which dismisses the menu. Two items first read the local friend
 * table on a worker thread, then pass the rows to the next screen on the UI thread before closing.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jrmf360.rylib.ui.EnBrowserActivity;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.activity.QrCodeRichScanActivity;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.utils.PreventQuickClick;
import com.fenlalor.pcn.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 聊天Toolbar
 */

public class PxinPlActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Menu items kept as fields after initView assigns them; the chat-room and QR items are held
     * only in locals there.
     */
    TextView tv_fqhf, tv_tjhy, tv_ql, tv_my_friends, tv_qr_code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pxin_activity_pl);
        initView();
      // qian bao
        findViewById(R.id.tv_qian_bao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jrmfIntent = new Intent(PxinPlActivity.this, EnBrowserActivity.class);
                // The wallet intent is filled from shared preferences, with the defaults given to
                // SPUtils.get used when nothing is stored; the integer node id is sent as text, so
                // 1234 becomes "1234".
                int nodeId = (int) SPUtils.get(PxinPlActivity.this, "NodeId", 0);
                String nodeName = (String) SPUtils.get(PxinPlActivity.this, "Name", "");
                String userPhoto = (String) SPUtils.get(PxinPlActivity.this, "personalPohotUrl", "");
                jrmfIntent.putExtra("isWallet", true);
                jrmfIntent.putExtra("user_id", "" + nodeId);
                jrmfIntent.putExtra("user_name", nodeName);
                jrmfIntent.putExtra("user_icon", userPhoto);
                // Request code 52 tags this launch, and the slide animation replaces the default
                // transition before the menu closes.
                startActivityForResult(jrmfIntent, 52);
                overridePendingTransition(R.anim._slide_right_in, R.anim._slide_left_out);
                finish();
            }
        });
    }

    /**
     * Looks up each menu item and routes its clicks to onClick, which tells them apart by view id.
     */
    private void initView() {
        tv_fqhf = (TextView) findViewById(R.id.tv_fqhf);
        tv_fqhf.setOnClickListener(this);
        tv_tjhy = (TextView) findViewById(R.id.tv_tjhy);
        tv_tjhy.setOnClickListener(this);
        tv_ql = (TextView) findViewById(R.id.tv_ql);
        tv_ql.setOnClickListener(this);
        tv_my_friends = (TextView) findViewById(R.id.tv_my_friends);
        tv_my_friends.setOnClickListener(this);
        TextView tv_chat_room = (TextView) findViewById(R.id.tv_chat_room);
        tv_chat_room.setOnClickListener(this);
        TextView tv_qr_code = (TextView) findViewById(R.id.tv_qr_code);
        tv_qr_code.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the touch, and finishing here means any touch not taken by a
        // menu item closes the menu.
        finish();
        return true;
    }


    @Override
    public void onClick(View v) {
        // Every branch except the chat-room one first asks PreventQuickClick whether the tap came
        // too soon after the previous one, so a double tap opens only one screen.
        switch (v.getId()) {
            case R.id.tv_qr_code:
                if (!PreventQuickClick.isFastClick()) {
                    Intent intent = new Intent(this, QrCodeRichScanActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_fqhf: //发起会话
                if (!PreventQuickClick.isFastClick()) {
                    // The friend query hits the database, so it runs on a new thread; only
                    // building the Intent and starting the screen go back to the UI thread through
                    // runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            List<UserInfoData> userInfoDataList = DBManager.getInstance(PxinPlActivity.this).getDaoSession().getFriendDao().queryBuilder().list();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(PxinPlActivity.this, ChatChoseUserActivity.class);
                                    // The cast requires the query result to be an ArrayList at
                                    // runtime; the rows travel as a parcelable list under the key
                                    // Contactsactivity_List.
                                    intent.putParcelableArrayListExtra("Contactsactivity_List", (ArrayList<UserInfoData>) userInfoDataList);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }).start();
                }
                break;
            case R.id.tv_tjhy:
                if (!PreventQuickClick.isFastClick()) {
                    System.out.println("添加好友");
                    // 跳转到查询用户或者群界面
                    Intent intent = new Intent(this, QueryUserOrGroupActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_ql:
                if (!PreventQuickClick.isFastClick()) {
                    System.out.println("群组");
                    Intent intent = new Intent();
                    intent.setClass(this, GroupListActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_my_friends:
                if (!PreventQuickClick.isFastClick()) {
                    System.out.println("我的好友");
                    // Loads the same friend rows as the conversation branch, but the target screen
                    // is also given CONTACTSACTIVITY_SHOW_TYPE "private".
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            List<UserInfoData> userInfoDataList = DBManager.getInstance(PxinPlActivity.this).getDaoSession().getFriendDao().queryBuilder().list();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(PxinPlActivity.this, GroupUserListAndFriendListActivity.class);
                                    intent.putExtra("CONTACTSACTIVITY_SHOW_TYPE", "private");
                                    intent.putParcelableArrayListExtra("Contactsactivity_List", (ArrayList<UserInfoData>) userInfoDataList);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }).start();
                }
                break;
            case R.id.tv_chat_room:
                // Opens the chat room list without the quick-click check used by the other items.
                Intent intent = new Intent(this, ChatRoomsListActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
