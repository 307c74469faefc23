/*
 * Lets the user pick contacts to add to an existing conversation, then passes the picks on
 * according to the conversation type given in the intent. getSetUpFriendList turns the contact
 * list extra into Friend rows and presets those already in the conversation as added and selected.
 * onItemClick toggles the other rows and keeps checkNum as the count of rows ticked here, capped
 * at 20. On confirm, the discussion and private types post a sticky event with the selected ids
 * and names and close, while the group type sends the ids to the server and closes only after that
 * call succeeds.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenlalor.pcn.ben.DisscusionAddMemberEvent;
import com.fenlalor.pcn.modle.GetGroupInfoAndSaveToLocationModle;
import com.fenlalor.pcn.modle.GroupManagerPullUserModle;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.ContactsAdapter;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.Friend;
import com.fenlalor.pcn.rongyun.view.switchgroup.SwitchGroup;
import com.fenlalor.pcn.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AlReadyChatChoseUserActivity extends ChatChoseUserActivity implements
        SwitchGroup.ItemHander,AdapterView.OnItemClickListener {
    private String TAG = AlReadyChatChoseUserActivity.class
            .getSimpleName();


    public static final String ALREADYCHATCHOSEUSERACTIVITY_TYPE = "alreadychatchoseuseractivity_type";
    public static final String ALREADYCHATCHOSEUSERACTIVITY_ALREADYUSERLIST = "alreadychatchoseuseractivity_alreadyuserlist";
    private int checkNum;
    private String mType;

    public static final int ALREADYCHATCHOSEUSERACTIVITY_ADD_GROUP_MEMBER_REQUEST = 2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mType must be present, because ComfirBtOnClick calls equalsIgnoreCase on it directly.
        mType = getIntent().getStringExtra(ALREADYCHATCHOSEUSERACTIVITY_TYPE);
    }




    @Override
    public void ComfirBtOnClick() {
        // Discussion and Private are matched ignoring case, but Group below is matched exactly;
        // any other type makes the confirm button do nothing.
        if(mType.equalsIgnoreCase("Discussion")||mType.equalsIgnoreCase("Private")){
            System.out.println("checkNum:"+checkNum);

            StringBuilder userIdSb = new StringBuilder();
            StringBuilder nameSb = new StringBuilder();

            // checkNum counts only rows ticked in onItemClick, so rows preset as already added
            // cannot pass this check on their own.
            if(checkNum==0){
                ToastUtils.showToast(AlReadyChatChoseUserActivity.this, "至少选择一位好友");
                return;
            }

            // Each friend's selected flag decides who is collected, not checkNum. Example:
            // selected ids 12 and 34 named A and B give "12|34|" and "A|B|"; split drops the
            // trailing empty piece to give {"12","34"}, and the substring cuts the last pipe to
            // give "A|B".
            for (Friend friend : mAdapter.getmFriends()) {
                if(friend.isSelected()){
                    userIdSb.append(friend.getUserId()+"|");
                    nameSb.append(friend.getNickname()+"|");
                }
            }
            String[] userIdList = userIdSb.toString().split("\\|");
            String names = nameSb.toString().substring(0, nameSb.toString().length()-1);
            // The event is posted sticky, so a subscriber that registers after this activity has
            // finished still receives it.
            EventBus.getDefault().postSticky(new DisscusionAddMemberEvent("讨论组加人事件",userIdList,names,mType));
            finish();


        }else if(mType.equals("Group")){
            System.out.println("checkNum:"+checkNum);

            StringBuilder groupManagerPullUserToGroupNodeSB = new StringBuilder();

            if(checkNum==0){
                ToastUtils.showToast(AlReadyChatChoseUserActivity.this, "至少选择一位好友");
                return;
            }
            for (Friend friend : mAdapter.getmFriends()) {
                if(friend.isSelected()){
                    groupManagerPullUserToGroupNodeSB.append(friend.getUserId()+",");
                }
            }
            // Example: ids 12 and 34 build "12,34,", and the substring trims this to "12,34".
            String userids = groupManagerPullUserToGroupNodeSB.toString();
            userids = userids.substring(0, userids.length()-1);

            String TargetId = getIntent().getStringExtra("TargetId");
            groupManagerPullUserToGroup(this, userids, TargetId);

        }
    }

    /**
     * The chat type is already fixed by the intent, so confirmation runs straight away instead of
     * asking.
     */
    @Override
    public void showSeclectChatTypeAlert() {
        //直接确定
        ComfirBtOnClick();
    }



    /**
     * On success the group's locally saved info is refreshed, RESULT_OK goes back to the caller
     * and the screen closes. On failure the server message is shown and the selection stays open
     * for another try.
     */
    private void groupManagerPullUserToGroup(Context context, String userids, final String groupid) {
        GroupManagerPullUserModle.groupManagerPullUserToGroup(context, userids, groupid, new GroupManagerPullUserModle.OnGroupManagerPullUserListener() {
            @Override
            public void onSuccess(Object object) {


                /**
                 * 初始化一下群
                 */
                GetGroupInfoAndSaveToLocationModle.getGroupInfoAndSaveToLocation(groupid);
                ToastUtils.showToast(AlReadyChatChoseUserActivity.this,"邀请加群成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(AlReadyChatChoseUserActivity.this,"邀请好友加群失败,"+errorMsg);
            }
        });
    }



    @Override
    public ArrayList<Friend> getSetUpFriendList() {
        ArrayList<Friend> mFriends;
        mFriends = new ArrayList<>();
        // Contacts arrive as a parcelable list extra; without it the method returns an empty list.
        ArrayList<UserInfoData> Contactsactivity_List = getIntent().getParcelableArrayListExtra("Contactsactivity_List");

        ArrayList<String> ALREADYUSERLIST = getIntent().getStringArrayListExtra(ALREADYCHATCHOSEUSERACTIVITY_ALREADYUSERLIST);


        if(null!=Contactsactivity_List){
            for(UserInfoData userInfoData: Contactsactivity_List){
                if(null!=userInfoData){
                    Friend friend = new Friend();
                    friend.setNickname(userInfoData.getFriendName());
                    friend.setPortrait(userInfoData.getAppPhoto());
                    friend.setUserId(""+userInfoData.getNodeId());

                    for(String userid :ALREADYUSERLIST){
                        if(null!=userid){
                            // A match, ignoring case, marks the row as added and selected. That
                            // locks the row in onItemClick and keeps it out of checkNum, and the
                            // loop stops at the first match.
                            if(userid.equalsIgnoreCase(""+userInfoData.getNodeId())){
                                friend.setAdd(true);
                                friend.setSelected(true);
                                break;
                            }
                        }
                    }

                    mFriends.add(friend);
                }
            }
        }
        return mFriends;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof ContactsAdapter.ViewHolder) {
            ContactsAdapter.ViewHolder mHolder = (ContactsAdapter.ViewHolder) tag;
            if (!mHolder.friend.isAdd()) {
                // Ticking is refused once 20 rows are ticked here, but unticking is always
                // allowed; the friend's flag and checkNum follow the checkbox's new state.
                if (!mHolder.isCheck.isChecked() && checkNum >= 20) {
                    //一次最多拉20个人入群
                    Toast.makeText(this, "一次最多拉20个人入群", Toast.LENGTH_SHORT).show();
                } else {
                    mHolder.isCheck.toggle();
                    if (mHolder.isCheck.isChecked()) {
                        mHolder.friend.setSelected(true);
                        checkNum++;
                    } else {
                        mHolder.friend.setSelected(false);
                        checkNum--;
                    }
                }

            }
        }
    }
}
