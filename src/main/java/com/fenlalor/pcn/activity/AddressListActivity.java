/*
 * Reads every phone contact on a worker thread, buckets the contacts by letter and shows them in a
 * pinned-header list that the A-Z bar scrolls and the search box filters. After the first display,
 * if the network is up, all numbers are sent to the server in one comma-joined string. Each
 * matching contact gets its PCN account data, and the list is re-sorted and handed to the adapter
 * again. Tapping a PCN contact opens a private chat when its node id is among the locally stored
 * friends, and otherwise offers a friend request. Unregistered numbers can be invited one at a
 * time through the adapter callback or all at once. A successful bulk invite stores the numbers
 * with the current day, so numbers saved that day are not offered again until the day changes.
 */
package com.fenlalor.pcn.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.adapter.AddressListAdapter;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.ben.AddressListBean;
import com.fenlalor.pcn.ben.GetUserListByPhoneResultBean;
import com.fenlalor.pcn.ben.NoPcnPhoneBean;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.rongyun.activity.AddFriendOrGroupVerificationActivity;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.PinnedHeaderListView;
import com.fenlalor.pcn.rongyun.view.switchgroup.SwitchGroup;
import com.fenlalor.pcn.rongyun.view.switchgroup.SwitchItemView;
import com.fenlalor.pcn.utils.NetWorkUtils;
import com.fenlalor.pcn.utils.PreventQuickClick;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * pcn 通讯录好友列表
 */
public class AddressListActivity extends BaseActivity implements SwitchGroup.ItemHander,
        TextWatcher, AddressListAdapter.onInvitationListener
{

    private TextView activity_address_invite_tv;

    private PinnedHeaderListView activity_address_list_lv;

    private SwitchGroup activity_address_list_message;

    private EditText activity_address_list_serach_edit;

    /**
     * Node ids of locally stored friends, each followed by a comma, such as "12,123,". It is
     * filled on the loader thread and read by the item click handler.
     */
    String mFriendStr;

    private AlertView mAlertView;

    AlertView mAddFriendsAlertView;

    private AddressListAdapter addressListAdapter;

    /**
     * 通讯录手机号码集合
     */
    private List<AddressListBean> phoneNumberFromMobileList;

    /**
     * True while the pending invite is the bulk one, so a successful reply also saves the invited
     * numbers with today's date; single invites clear it.
     */
    private boolean isNoPcnRequest;

    /**
     * 未注册的手机号码
     */
    private String mNoPcnPhonesStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        initView();
        // The catch covers only starting the loader thread. The contact query and the friend
        // lookup run later on that thread.
        try
        {
            getPhoneNumberFromMobile(this);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Lets the adapter release what it holds. The null reference also makes the search and A-Z
        // handlers, which check for null, skip it afterwards.
        if(addressListAdapter != null)
        {
            addressListAdapter.destroy();
            addressListAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * 将手机通讯录手机号码组合成“，”分割的字符串
     */
    private String getPhoneNumberText(List<AddressListBean> phoneNumberFromMobile) {
        StringBuilder stringBuilder = new StringBuilder();
        int phoneNumberSize = phoneNumberFromMobile.size();
        // Commas go between entries only, so phones a, b, c give "a,b,c", and an empty list gives
        // an empty string.
        for (int i = 0; i < phoneNumberSize; i++) {
            if (i == phoneNumberSize - 1)
                stringBuilder.append(phoneNumberFromMobile.get(i).getPhone());
            else
                stringBuilder.append(phoneNumberFromMobile.get(i).getPhone()).append(",");
        }
        return stringBuilder.toString();
    }

    /**
     * 将通讯录未注册手机号码组合成“，”分割的字符串
     */
    private String getNoPcnPhoneText(List<AddressListBean> phoneNumberFromMobile)
    {
        StringBuilder stringBuilder = new StringBuilder();
        int phoneNumberSize = phoneNumberFromMobile.size();
        for (int i = 0; i < phoneNumberSize; i++) {
            // Only entries whose isPcn flag is false are written, so with a (PCN), b and c the
            // result is "b,c".
            if (!phoneNumberFromMobile.get(i).isPcn()) {
                if (i == phoneNumberSize - 1)
                    stringBuilder.append(phoneNumberFromMobile.get(i).getPhone());
                else
                    stringBuilder.append(phoneNumberFromMobile.get(i).getPhone()).append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 查询本地通讯录好友是否是PCN用户
     */
    private void getUserListByPhone() {
        // The reply is matched back to contacts by number, not by position.
        String phoneListStr = getPhoneNumberText(phoneNumberFromMobileList);
        HttpRequestModle.sendGetUserListByPhoneRequeset(this, phoneListStr, new HttpRequestModle.HttpRequestCallBack() {

            @Override
            public void onSuccess(Object object) {
                GetUserListByPhoneResultBean userListByPhoneResultBean = (GetUserListByPhoneResultBean) object;
                String message = userListByPhoneResultBean.getMessage();

                // A false success flag and a missing user list both end in the same toast, with
                // the server message appended.
                if (userListByPhoneResultBean.getSuccess()) {
                    List<GetUserListByPhoneResultBean.UserListByPhoneResult> userListByPhoneResults = userListByPhoneResultBean.getUlist();

                    if (userListByPhoneResults != null) {
                        for (AddressListBean phoneInfoBean : phoneNumberFromMobileList) {
                            for (GetUserListByPhoneResultBean.UserListByPhoneResult result : userListByPhoneResults)
                            {
                                // Numbers are compared ignoring case, and the first matching
                                // result wins. Its account fields, node id and node code overwrite
                                // the contact's and switch on the network PCN icon.
                                if (phoneInfoBean.getPhone().equalsIgnoreCase(result.getMobileno())) {
                                    phoneInfoBean.setPcn(result.getIsPcn());
                                    phoneInfoBean.setNodeName(result.getNodeName());
                                    phoneInfoBean.setShowName(result.getShowName());
                                    phoneInfoBean.setMobileno(result.getMobileno());
                                    phoneInfoBean.setAppPhoto(result.getAppPhoto());
                                    phoneInfoBean.setGradePhoto(result.getGradePhoto());
                                    phoneInfoBean.setGradeid(result.getGradeid());
                                    phoneInfoBean.setShowPcnIconFromNetwork(true);
                                    phoneInfoBean.setNodeId(result.getNodeId());
                                    phoneInfoBean.setNodeCode(result.getNodeCode());
                                    break;
                                }
                            }
                        }
                        // The adapter is created by the loader before this request is sent. The
                        // merged list is re-sorted by search key before the adapter gets it.
                        if (addressListAdapter != null)
                        {
                            phoneNumberFromMobileList = sortAddressListBeans(phoneNumberFromMobileList);
                            addressListAdapter.setAdapterData(phoneNumberFromMobileList);
                        }
                    } else {
                        Toast.makeText(AddressListActivity.this, "获取通讯录失败" + message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddressListActivity.this, "获取通讯录失败" + message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    private void initView() {
        activity_address_invite_tv = (TextView) this.findViewById(R.id.activity_address_invite_tv);
        activity_address_list_lv = (PinnedHeaderListView) this.findViewById(R.id.activity_address_list_lv);
        // The pinned header reuses the letter-index row layout, inflated against the list without
        // attaching it.
        activity_address_list_lv.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.de_item_friend_index, activity_address_list_lv, false));
        activity_address_list_lv.setFastScrollEnabled(false);
        activity_address_list_lv.setHeaderDividersEnabled(false);
        activity_address_list_lv.setFooterDividersEnabled(false);
        // Both the invite text and the A-Z bar report to this activity, and onClick tells them
        // apart.
        activity_address_invite_tv.setOnClickListener(this);
        activity_address_list_message = (SwitchGroup) this.findViewById(R.id.activity_address_list_message);
        activity_address_list_message.setItemHander(this);
        activity_address_list_serach_edit = (EditText) this.findViewById(R.id.activity_address_list_serach_edit);
        activity_address_list_serach_edit.addTextChangedListener(this);

        activity_address_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AddressListBean addressListBean=(AddressListBean) parent.getItemAtPosition(position);

                // 点击的是自己时不处理
                if(addressListBean.getNodeCode()!=null&&addressListBean.getNodeCode().equalsIgnoreCase((String) SPUtils.get(AddressListActivity.this,"NodeCode","")))
                {

                }
                else if(addressListBean.isPcn())
                {
                    // Wrapping with commas turns the test into an exact id match. With mFriendStr
                    // "12,123," the text ",12,123," contains ",12," for id 12 but not ",1," for id
                    // 1. Contacts that are not PCN users fall through and do nothing here; they
                    // are invited through the adapter callback.
                    if(("," + mFriendStr).contains("," + addressListBean.getNodeId() + ","))
                    {

                        // The chat target is the contact's node id, and its node name is the
                        // title.
                        RongIM.getInstance().startConversation(AddressListActivity.this, Conversation.ConversationType.PRIVATE,addressListBean.getNodeId(),addressListBean.getNodeName());

                    }
                    else
                    {

                        // A non-friend gets a dialog that can lead to a friend request keyed by
                        // node code.
                        showAddFriendsAlertView(addressListBean.getNodeCode(),addressListBean.getName());
                    }


                }
            }

        });
    }


    private void showAddFriendsAlertView(final String userNodeCode, String userName)
    {
        // The dialog is kept in a field so its own click handler can dismiss it and drop the
        // reference.
        mAddFriendsAlertView=  new AlertView("温馨提示", userName+"还不是您的好友，是否添加好友", "取消", new String[]{"添加"}, null, this, AlertView.Style.Alert, new OnItemClickListener(){
            @Override
            public void onItemClick(Object o,int position){
                // Only position 0 dismisses the dialog and opens the verification screen, passing
                // the node code and the AddFriend method as extras.
                if (position==0)
                {
                    if(mAddFriendsAlertView!=null)
                    {
                        mAddFriendsAlertView.dismiss();
                        mAddFriendsAlertView=null;
                    }

                    Intent intent=new Intent(AddressListActivity.this,AddFriendOrGroupVerificationActivity.class);
                    intent.putExtra("activity_add_friend_or_group_verification_id",userNodeCode);
                    intent.putExtra("activity_add_friend_or_group_verification_method","AddFriend");
                    startActivity(intent);

                }


            }
        }).setCancelable(true);
        mAddFriendsAlertView.show();

    }

    /**
     * 按字母顺序排序
     */
    private ArrayList<AddressListBean> sortAddressListBeans(List<AddressListBean> phoneNumberFromMobile) {
        // The letters array from resources fixes both the section order and which keys are kept. A
        // contact whose search key is not one of its entries does not appear in the result.
        final String[] letters = getResources().getStringArray(R.array.de_search_letters);
        HashMap<String, ArrayList<AddressListBean>> friendsMap = new HashMap<String, ArrayList<AddressListBean>>();
        final ArrayList<AddressListBean> friends = new ArrayList<AddressListBean>();

        // Contacts are bucketed by their one-character search key, keeping input order inside each
        // bucket.
        for (AddressListBean friend : phoneNumberFromMobile) {
            char[] chars = new char[1];
            chars[0] = friend.getSearchKey();
            String key = new String(chars);
            if (friendsMap.containsKey(key)) {
                ArrayList<AddressListBean> friendsArrayList = friendsMap.get(key);
                friendsArrayList.add(friend);
            } else {
                ArrayList<AddressListBean> friendsArrayList = new ArrayList<AddressListBean>();
                friendsArrayList.add(friend);
                friendsMap.put(key, friendsArrayList);
            }
        }

        // Buckets are appended in array order, so keys B, A, B produce the A entry, then both B
        // entries in their original order.
        for (int i = 0; i < letters.length; i++) {
            String letter = letters[i];
            ArrayList<AddressListBean> fArrayList = friendsMap.get(letter);
            if (fArrayList != null) {
                friends.addAll(fArrayList);
            }
        }

        return friends;
    }

    /**
     * 获取手机中的所有联系人
     */
    public void getPhoneNumberFromMobile(final Context context) {
        // 另一个线程
        new Thread(new Runnable( ) {
            public void run() {
                // A fresh list is assigned on the worker thread and reaches UI code only through
                // runOnUiThread below.
                phoneNumberFromMobileList = new ArrayList<AddressListBean>();   //建一个通讯录集合
                // Queries every phone-number row with all columns, so a contact with several
                // numbers yields one bean per number.
                Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);  //拿到通讯录
                if (phones != null) {
                    while (phones.moveToNext()) {
                        String phoneName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));   //得到手机通讯录联系人信息
                        // Spaces are stripped, so "123 456" is stored, matched and sent as
                        // "123456".
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");   //将" "空格替换
                        AddressListBean addressListBean = new AddressListBean();    //建一个AddressListBean 实体保存
                        addressListBean.setName(phoneName);
                        addressListBean.setPhone(phoneNumber);
                        addressListBean.setNickname(phoneName);
                        addressListBean.setShowPcnIconFromNetwork(false);
                        phoneNumberFromMobileList.add(addressListBean);    //表集合数据
                    }
                    phones.close();
                    // 好友
                    List<UserInfoData> list = DBManager.getInstance(AddressListActivity.this).getDaoSession().getFriendDao().queryBuilder().list();
                    StringBuilder mFriendStringBudier = new StringBuilder();
                    for (UserInfoData userInfoData : list)
                    {
                        mFriendStringBudier.append(userInfoData.getNodeId()).append(",");
                    }

                    // Each id is followed by a comma, including the last, which the containment
                    // test in the item click handler relies on.
                    mFriendStr =mFriendStringBudier.toString();

                    // Sorting, adapter creation and the server lookup run on the UI thread after
                    // the cursor is closed. When the cursor is null, none of this runs and the
                    // adapter stays null.
                    runOnUiThread(new Runnable() {
                        //重新操作当前的Actity所在的UI数据，此方法是UI线程
                        @Override
                        public void run() {
                            // 按字母重新排序
                            phoneNumberFromMobileList = sortAddressListBeans(phoneNumberFromMobileList);
                            addressListAdapter = new AddressListAdapter(AddressListActivity.this, phoneNumberFromMobileList);
                            addressListAdapter.setonInvitationListener(AddressListActivity.this);
                            activity_address_list_lv.setAdapter(addressListAdapter);
                            // Without a network the list keeps local contacts only, and no PCN
                            // flags are fetched.
                            if (NetWorkUtils.isNetworkAvailable(AddressListActivity.this))
                            {
                                //更新通讯录联系人的pcn状态
                                getUserListByPhone();

                            }
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 键盘输入的搜索文字监听，根据输入的内容过滤显示
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Before the loader finishes there is no adapter, so typing then filters nothing.
        if (addressListAdapter != null) {
            addressListAdapter.getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * 点击A-Z快速上下拖动到对应名字选项
     */
    @Override
    public void onClick(View v) {
        // For an A-Z bar letter, this finds the adapter section whose label equals the tapped text
        // and jumps to that section's first row.
        if (v instanceof SwitchItemView) {
            CharSequence tag = ((SwitchItemView) v).getText();
            if (addressListAdapter != null && addressListAdapter.getSectionIndexer() != null) {
                Object[] objects = addressListAdapter.getSectionIndexer().getSections();
                int posSize = objects.length;
                for (int pos = 0; pos < posSize; pos++) {
                    if (tag.equals(objects[pos])) {
                        int index = addressListAdapter.getPositionForSection(pos);
                        // The list counts its header views ahead of the adapter rows, so their
                        // number is added to the adapter position.
                        activity_address_list_lv.setSelection(index + activity_address_list_lv.getHeaderViewsCount());
                        break;
                    }
                }
            }
            return;
        } else if (v.getId() == R.id.activity_address_invite_tv)
        {
            // Repeated taps inside the quick-click window are dropped, so invite dialogs do not
            // stack.
            if (!PreventQuickClick.isFastClick())
            {
                showInviteAllPeopleAlertView();
            }
        }
    }

    private void showInviteAllPeopleAlertView()
    {
        // This is recomputed on each tap, so numbers the server has since flagged as PCN users are
        // left out. createNoPcnPhonesListJson later reads this same field.
        mNoPcnPhonesStr=getNoPcnPhoneText(phoneNumberFromMobileList);

        if(!TextUtils.isEmpty(mNoPcnPhonesStr))
        {
            // The saved JSON holds the numbers from the last successful bulk invite, each stamped
            // with the day it was saved.
            String NoPcnPhonesListJson= (String) SPUtils.get(AddressListActivity.this,"saved_no_pcn_phone_list","");
            if(!TextUtils.isEmpty(NoPcnPhonesListJson))
            {
                List<NoPcnPhoneBean> noPcnPhoneBeans=new Gson().fromJson(NoPcnPhonesListJson, new TypeToken<List<NoPcnPhoneBean>>() {}.getType());

                String [] mobileNos=mNoPcnPhonesStr.split(",");

                List<String> mobileNosList=new ArrayList<String>(Arrays.asList(mobileNos));

                List<String> needMobileNosList=new ArrayList<String>();

                // 今天已邀请过的号码不再邀请
                for(String s:mobileNosList)
                {
                    // A number is kept when it has no saved entry, or when its saved entry carries
                    // a day other than today; a saved entry for today drops it. The inner loop
                    // stops at the first bean that either matches the number or shows the number
                    // is absent from the whole saved list.
                    for(NoPcnPhoneBean noPcnPhoneBean:noPcnPhoneBeans)
                    {
                        if(s.equals(noPcnPhoneBean.mobile))
                        {
                            if(!noPcnPhoneBean.createTime.equals(getCurrentTimeStr()))
                            {
                                needMobileNosList.add(s);
                                break;
                            }
                            break;
                        }

                        if(!isInLocalNoPcnList(s,noPcnPhoneBeans))
                        {
                            needMobileNosList.add(s);
                            break;
                        }

                    }
                }

                // Only the filtered numbers are offered, joined with commas.
                if(needMobileNosList.size()>0)
                {
                    isNoPcnRequest=true;

                    showInviteRegAlertView("PCN要一键同步邀请您的通讯录好友",getNoPcnPhoneNumberText(needMobileNosList));
                }
                else
                {
                    Toast.makeText(AddressListActivity.this,"今天已经同步过了，请明天再试",Toast.LENGTH_SHORT).show();
                }

            }
            else
            {
                // Nothing is saved yet, so every unregistered number is offered.
                isNoPcnRequest=true;
                showInviteRegAlertView("PCN要一键同步邀请您的通讯录好友",mNoPcnPhonesStr);
            }

        }

    }

    /**
     * Joins with commas between entries only, as getPhoneNumberText does for beans.
     */
    private String getNoPcnPhoneNumberText(List<String> mobileNosList) {
        StringBuilder stringBuilder = new StringBuilder();
        int phoneNumberSize = mobileNosList.size();
        for (int i = 0; i < phoneNumberSize; i++) {
            if (i == phoneNumberSize - 1)
                stringBuilder.append(mobileNosList.get(i));
            else
                stringBuilder.append(mobileNosList.get(i)).append(",");
        }
        return stringBuilder.toString();
    }

    /**
     * A linear search for an exact mobile string match across the saved beans.
     */
    private boolean isInLocalNoPcnList(String s, List<NoPcnPhoneBean> noPcnPhoneBeans)
    {
        boolean isInLocalNoPcnList=false;
        for(NoPcnPhoneBean noPcnPhoneBeans1:noPcnPhoneBeans)
        {
            if(noPcnPhoneBeans1.mobile.equals(s))
            {
                isInLocalNoPcnList=true;
                break;
            }

        }
        return isInLocalNoPcnList;
    }

    /**
     * Builds the list saved after a bulk invite. It pairs every number in mNoPcnPhonesStr, not
     * only the ones just offered, with today's date and serialises the list with Gson; empty input
     * gives an empty string.
     */
    private String createNoPcnPhonesListJson()
    {
        String string="";
        if(!TextUtils.isEmpty(mNoPcnPhonesStr))
        {
            List<NoPcnPhoneBean> noPcnPhoneBeans=new ArrayList<NoPcnPhoneBean>();

            String [] mobileNos=mNoPcnPhonesStr.split(",");

            for(String mobileNo:mobileNos)
            {
                NoPcnPhoneBean noPcnPhoneBean=new NoPcnPhoneBean(getCurrentTimeStr(),mobileNo);
                noPcnPhoneBeans.add(noPcnPhoneBean);
            }

            string = new Gson().toJson(noPcnPhoneBeans);

        }

        return string;
    }

    @Override
    public void onInvitation(AddressListBean conversationBean) {
        String name = conversationBean.getName();
        String phone = conversationBean.getMobileno();

        // With the flag cleared, a successful single invite leaves the saved bulk list untouched.
        isNoPcnRequest=false;
        // The confirmation shows the contact's name and server mobile number, and that same number
        // is the one invited.
        showInviteRegAlertView("您确定要邀请 " + name + "("+phone+") 注册成为P.cn用户吗？", conversationBean.getMobileno());
    }

    public void inviteRegRequest(String moblie) {

        HttpRequestModle.sendInviteRegRequeset(this, moblie, new HttpRequestModle.HttpRequestCallBack() {

            @Override
            public void onSuccess(Object object) {
                String resultStr = (String) object;
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    String messageInfo = jsonObject.getString("Msg");

                    // The saved list is replaced only after the reply parses and has a Msg field.
                    // A reply without Msg throws before this point, so nothing is saved.
                    if(isNoPcnRequest)
                    {
                        SPUtils.put(AddressListActivity.this,"saved_no_pcn_phone_list",createNoPcnPhonesListJson());
                        isNoPcnRequest=false;
                    }

                    Toast.makeText(AddressListActivity.this, messageInfo, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(AddressListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String getCurrentTimeStr()
    {
        // Returns an eight-digit year, month, day string, so two calls on the same calendar day
        // return equal strings, which the saved-list check depends on.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyyMMdd");
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    private void showInviteRegAlertView(String message, final String mobileno)
    {
        // Serves both bulk and single invites; the field reference lets the click handler dismiss
        // the dialog.
        mAlertView=  new AlertView("温馨提示", message, "否", new String[]{"是"}, null, this, AlertView.Style.Alert, new OnItemClickListener(){
            @Override
            public void onItemClick(Object o,int position){
                if (mAlertView!=null)
                {
                    mAlertView.dismiss();
                    mAlertView=null;
                }
                // Any button dismisses the dialog, but only position 0 sends the invite for the
                // given numbers.
                if (position==0)
                {
                    inviteRegRequest(mobileno);

                }
            }
        }).setCancelable(true);
        mAlertView.show();
    }
}
