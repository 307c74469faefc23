/*
 * Shows a grid of chat room cover choices and returns the user's pick to the caller. The first two
 * cells hold the sentinel values take_photo and select_photo, which start the camera or the
 * gallery through TakeOrSelectPhotoManager. Any other cell is a bundled drawable id, returned at
 * once with the default result code. Camera and gallery results arrive through onActivityResult,
 * and the chosen path goes back with the custom result code, while onDestroy releases the shared
 * photo manager instance.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.ui.adapter.ChatRoomsSelectPhotoAdapter;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.utils.TakeOrSelectPhotoManager;

public class ChatRoomPhotoSelectActivity extends BaseActivity {
    public static int take_photo = 1000;
    public static int select_photo = 1001;


    GridView activity_chat_room_photo_select_gv;
    /**
     * Grid contents in display order: the two sentinels, then 30 drawable ids. App resource ids
     * are far larger than 1000 and 1001, so the sentinels cannot be mistaken for a drawable.
     */
    int[] chat_room_default_photo_arrays = {
            take_photo,
            select_photo,
            R.drawable.chat_room_defaut_photo1,
            R.drawable.chat_room_defaut_photo2,
            R.drawable.chat_room_defaut_photo3,
            R.drawable.chat_room_defaut_photo4,
            R.drawable.chat_room_defaut_photo5,
            R.drawable.chat_room_defaut_photo6,
            R.drawable.chat_room_defaut_photo7,
            R.drawable.chat_room_defaut_photo8,
            R.drawable.chat_room_defaut_photo9,
            R.drawable.chat_room_defaut_photo10,
            R.drawable.chat_room_defaut_photo11,
            R.drawable.chat_room_defaut_photo12,
            R.drawable.chat_room_defaut_photo13,
            R.drawable.chat_room_defaut_photo14,
            R.drawable.chat_room_defaut_photo15,
            R.drawable.chat_room_defaut_photo16,
            R.drawable.chat_room_defaut_photo17,
            R.drawable.chat_room_defaut_photo18,
            R.drawable.chat_room_defaut_photo19,
            R.drawable.chat_room_defaut_photo20,
            R.drawable.chat_room_defaut_photo21,
            R.drawable.chat_room_defaut_photo22,
            R.drawable.chat_room_defaut_photo23,
            R.drawable.chat_room_defaut_photo24,
            R.drawable.chat_room_defaut_photo25,
            R.drawable.chat_room_defaut_photo26,
            R.drawable.chat_room_defaut_photo27,
            R.drawable.chat_room_defaut_photo28,
            R.drawable.chat_room_defaut_photo29,
            R.drawable.chat_room_defaut_photo30
    };
    /**
     * Callers start this activity for a result with this request code. The two result codes tell a
     * bundled drawable (photoId extra) apart from a file path (photoUrl extra).
     */
    public static int CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST = 4001;
    public static int CHAT_ROOM_PHOTO_SELECT_ACTIVITY_DEFAULT_RESULT_CODE = 1001;
    public static int CHAT_ROOM_PHOTO_SELECT_ACTIVITY_CUSTOM_RESULT_CODE = 1002;


    @Override
    protected void onDestroy() {
        // The manager's shared instance is released before the activity itself is torn down.
        TakeOrSelectPhotoManager.getInstance(this).destoryTakeOrSelectPhotoManagerInsatane();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_photo_select);
        activity_chat_room_photo_select_gv = (GridView) findViewById(R.id.activity_chat_room_photo_select_gv);
        ChatRoomsSelectPhotoAdapter chatRoomsSelectPhotoAdapter = new ChatRoomsSelectPhotoAdapter(this, chat_room_default_photo_arrays);
        activity_chat_room_photo_select_gv.setAdapter(chatRoomsSelectPhotoAdapter);
        activity_chat_room_photo_select_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked cell's value is unboxed as an Integer and compared against the two
                // sentinels.
                int photoId = (Integer) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                if (photoId == take_photo) {
                    // The camera and gallery choices keep this activity open; their outcome
                    // arrives in onActivityResult.
                    TakeOrSelectPhotoManager.getInstance(ChatRoomPhotoSelectActivity.this).takePhotoForCamera();
                } else if (photoId == select_photo) {
                    TakeOrSelectPhotoManager.getInstance(ChatRoomPhotoSelectActivity.this).takePhotoForGallery();
                } else {
                    intent.putExtra("photoId", photoId);
                    setResult(CHAT_ROOM_PHOTO_SELECT_ACTIVITY_DEFAULT_RESULT_CODE, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the photo manager together with a listener. Only the
        // listener's success callback returns the path to the caller and closes this screen.
        TakeOrSelectPhotoManager.getInstance(this).onActivityResult(requestCode, resultCode, data, new TakeOrSelectPhotoManager.TakeOrSelectPhotoManagerListener() {
            @Override
            public void onSuccess(String path) {
                Intent intent = new Intent();
                intent.putExtra("photoUrl", path);
                setResult(CHAT_ROOM_PHOTO_SELECT_ACTIVITY_CUSTOM_RESULT_CODE, intent);
                finish();
            }
        });
    }
}
