package com.fenlalor.pcn.rongyun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.adapter.ChatRoomsListAdapter;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.ben.ChatRoomsListResultBean;
import com.fenlalor.pcn.ben.JoinChatRoomResultBean;
import com.fenlalor.pcn.entity.ChatRoomBean;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.ui.activity.ChatRoomCreateActivity;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class ChatRoomsListActivity extends BaseActivity {

    private GridView activity_chat_room_list_gv;
    private ImageView activity_chat_room_list_add_chat_room_iv;
    protected ChatRoomsListAdapter adapter;
    /**
     * Holds the open password dialog so its own click callback can dismiss it. It is set to null
     * afterwards so a second dismiss is skipped.
     */
    private AlertView mAlertViewExt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_list);
        activity_chat_room_list_gv = (GridView) findViewById(R.id.activity_chat_room_list_gv);
        activity_chat_room_list_add_chat_room_iv = (ImageView) findViewById(R.id.activity_chat_room_list_add_chat_room_iv);
        bindListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume lets a room made in ChatRoomCreateActivity appear when the user
        // comes back to this screen.
        setChatRoomInfoList();
    }

    private void bindListener() {
        activity_chat_room_list_add_chat_room_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChatRoomsListActivity.this, ChatRoomCreateActivity.class));
            }
        });

        activity_chat_room_list_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter returning ChatRoomInfo items.
                ChatRoomsListResultBean.ChatRoomInfo chatRoomInfo = (ChatRoomsListResultBean.ChatRoomInfo) parent.getItemAtPosition(position);
                int hasPwd = chatRoomInfo.getHasPwd();
                // A hasPwd of 0 marks an open room. Its pwd is set to "" so the info handed to the
                // conversation screen carries no password.
                if (hasPwd == 0) {
                    chatRoomInfo.setPwd("");
                    JoinChatRoom(String.valueOf(chatRoomInfo.getId()), "", chatRoomInfo.getRoomname(), chatRoomInfo);
                } else {
                    //创建者为自己则不用输入密码直接加入
                    String chatRoomCreateNodecode = chatRoomInfo.getCreateNodecode();
                    String userNodecode = (String) SPUtils.get(ChatRoomsListActivity.this, "NodeCode", "");
                    // The creator check ignores case. If no NodeCode is stored, SPUtils falls back
                    // to the given default of "".
                    if (chatRoomCreateNodecode.equalsIgnoreCase(userNodecode)) {
                        JoinChatRoom(String.valueOf(chatRoomInfo.getId()), "", chatRoomInfo.getRoomname(), chatRoomInfo);
                    } else {
                        showInputPwdAlert(String.valueOf(chatRoomInfo.getId()), chatRoomInfo.getRoomname(), chatRoomInfo);
                    }
                }
            }
        });
    }

    private void showInputPwdAlert(final String roomid, final String roomName, final ChatRoomsListResultBean.ChatRoomInfo chatRoomInfo) {
        final EditText editText = new EditText(this);
        editText.setHint("请输入聊天室密码");
        mAlertViewExt = new AlertView("聊天室密码", null, "取消", null,
                new String[]{"确定"},
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position -1 is ignored. Any other button press checks the typed password.
                if (position != -1) {
                    if (editText.getText().toString().isEmpty()) {
                        Toast.makeText(ChatRoomsListActivity.this, "啥都没填呢", Toast.LENGTH_SHORT).show();
                    } else {
                        chatRoomInfo.setPwd(editText.getText().toString());
                        JoinChatRoom(roomid, editText.getText().toString(), roomName, chatRoomInfo);
                    }
                    // The dialog closes even after the empty-input toast, so the user has to tap
                    // the room again to retry.
                    if (mAlertViewExt != null) {
                        mAlertViewExt.dismiss();
                        mAlertViewExt = null;
                    }
                }
            }
        });
        mAlertViewExt.addExtView(editText);
        mAlertViewExt.show();
    }


    /**
     * Sends the room id and password to the server. The same id and name are reused to build the
     * conversation URI.
     */
    private void JoinChatRoom(final String roomid, String roompwd, final String roomName, final ChatRoomsListResultBean.ChatRoomInfo chatRoomInfo) {
        HttpRequestModle.joinChatRoom(this, roomid, roompwd, new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                // A join failure is printed and shown to the user.
                System.out.println("加入聊天室" + errorMsg);
                Toast.makeText(ChatRoomsListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object object) {
                JoinChatRoomResultBean joinChatRoomResultBean = (JoinChatRoomResultBean) object;
                // A successful response alone is not enough; the join counts only when isResult()
                // is true.
                if (joinChatRoomResultBean.isResult()) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri.Builder builder = Uri.parse("rong://" + getPackageName()).buildUpon();
                    builder.appendPath("conversation").appendPath(
                            Conversation.ConversationType.CHATROOM.getName())
                            .appendQueryParameter("targetId", roomid)
                            .appendQueryParameter("title", roomName);
                    Uri uri = builder.build();
                    intent.setData(uri);
                    // The receiving screen must read the extra under this exact key,
                    // "chartRoomInfo". ItemBean.of converts the list entry to the type that is
                    // passed on.
                    intent.putExtra("chartRoomInfo", ChatRoomBean.ItemBean.of(chatRoomInfo));
                    startActivity(intent);
                } else {
                    // When the server refuses the join, its message is shown and no screen opens.
                    Toast.makeText(ChatRoomsListActivity.this, joinChatRoomResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void setChatRoomInfoList() {
        HttpRequestModle.getQueryChatRoom(this, new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                // A failed list request is only printed, so the grid keeps whatever it showed
                // before.
                System.out.println("查询所有聊天室" + errorMsg);
            }

            @Override
            public void onSuccess(Object object) {
                ChatRoomsListResultBean chatRoomsListResultBean = (ChatRoomsListResultBean) object;
                // getData() is dereferenced directly, so the response is expected to always
                // include a data object.
                List<ChatRoomsListResultBean.ChatRoomInfo> chatRoomInfoList = chatRoomsListResultBean.getData().getItem();
                // A null list leaves the grid showing its previous rooms; an empty list clears an
                // existing grid. The adapter is created once and refreshed afterwards.
                if (chatRoomInfoList != null && (chatRoomInfoList.size() > 0 || adapter != null)) {
                    if (adapter != null) {
                        adapter.refreshData(chatRoomInfoList);
                    } else {
                        adapter = new ChatRoomsListAdapter(ChatRoomsListActivity.this, chatRoomInfoList);
                        activity_chat_room_list_gv.setAdapter(adapter);
                    }
                }
            }
        });
    }


}
