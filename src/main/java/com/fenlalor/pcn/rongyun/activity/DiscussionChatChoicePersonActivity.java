/*
 * Lets the user pick friends from the local database and starts a chat with them. getMyFriendsData
 * loads the friend rows on a worker thread and fills a checkbox list. Each row tap toggles the
 * adapter's shared selection map and moves checkNum up or down. The confirm button walks the
 * loaded list by index, reads the selection for each row and joins the chosen NodeIds and names
 * with "|". One pick opens a private chat and two or more create a discussion chat; the activity
 * finishes in both cases. Index i means the same friend in list, userIdList and the adapter rows,
 * because userIdList is built in list order.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.adapter.MyFriendsChoiceShowAdapter;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.utils.ToastUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class DiscussionChatChoicePersonActivity extends BaseActivity {
	/**
	 * Friend rows in database order; positions here match adapter positions and the keys of the
	 * selection map.
	 */
	List<UserInfoData> list;
	private int checkNum; // 记录选中的条目数量
	private ProgressDialog pd;
	private ListView lv_activity_discussion_chat_choice_person;
	private MyFriendsChoiceShowAdapter mAdapter;
	private TextView bt_activity_discussion_chat_choice_person_ok;
	private SharedPreferences sp;
	private String NodeCode;
	/**
	 * Display copies of the friends (id, name, photo) handed to the adapter.
	 */
	private List<UserInfoData> userIdList;
	private TextView tv_show;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_discussion_chat_choice_person);
		sp = getSharedPreferences("user", Activity.MODE_PRIVATE);
		NodeCode = sp.getString("NodeCode", "");
		lv_activity_discussion_chat_choice_person = (ListView) findViewById(R.id.activity_discussion_chat_choice_person_lv);
		tv_show = (TextView) findViewById(R.id.tv);
		bt_activity_discussion_chat_choice_person_ok = (TextView) findViewById(R.id.activity_discussion_chat_choice_person_bt_ok);
		getMyFriendsData();
		bt_activity_discussion_chat_choice_person_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("checkNum:" + checkNum);
				StringBuilder stringBuilder = new StringBuilder();
				StringBuilder stringBuilderName = new StringBuilder();
				// Zero picks only shows a toast; nothing is built or started.
				if (checkNum == 0) {
					ToastUtils.showToast(DiscussionChatChoicePersonActivity.this, "至少选择一位好友");
				} else {
					for (int i = 0; i < list.size(); i++) {
						// Selection is read through the adapter's static map keyed by row
						// position, the same key the item click writes.
						if (MyFriendsChoiceShowAdapter.getIsSelected().get(i)) {
							System.out.println("已经选中了Name:" + list.get(i).getFriendName());
							stringBuilder.append(list.get(i).NodeId + "|");
							stringBuilderName.append(list.get(i).getFriendName() + "|");
						}
					}
					System.out.println("stringBuilder:" + stringBuilder);
					// For picks a and b the builder holds "a|b|", and split drops the trailing
					// empty piece, giving [a, b]. The pipe is escaped because split takes a regex.
					String[] str = stringBuilder.toString().split("\\" + "|");
					String[] strName = stringBuilderName.toString().split("\\" + "|");
					ArrayList<String> list1 = new ArrayList<String>();
					ArrayList<String> list2 = new ArrayList<String>();
					for (int i = 0; i < str.length; i++) {
						System.out.println(str[i]);
						list1.add(i, str[i]);

					}
					for (int i = 0; i < strName.length; i++) {
						System.out.println(strName[i]);
						list2.add(i, strName[i]);
					}
					for (int i = 0; i < list1.size(); i++) {
						System.out.println("list2:" + list1.get(i));
					}

					// checkNum, not the array length, decides which kind of chat is started, so it
					// has to match the map exactly.
					if (checkNum ==1) {
						System.out.println("单聊ID："+str[0]);
						System.out.println("单聊NAME："+strName[0]);
						
						RongIM.getInstance().startPrivateChat(DiscussionChatChoicePersonActivity.this, str[0], ""+strName[0]);
						DiscussionChatChoicePersonActivity.this.finish();
					} else {
						System.out.println("讨论组:"+list1);
						// The name list's toString, for example "[A, B]", becomes the discussion
						// title.
						RongIM.getInstance().createDiscussionChat(DiscussionChatChoicePersonActivity.this, list1, "" + list2);
						DiscussionChatChoicePersonActivity.this.finish();
					}

				}

			}
		});

		lv_activity_discussion_chat_choice_person.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyFriendsChoiceShowAdapter.ViewHolder holder = (MyFriendsChoiceShowAdapter.ViewHolder) view.getTag();
				// The checkbox is toggled by hand and its new state is copied into the shared map
				// so the confirm step sees it.
				holder.cb.toggle();
				MyFriendsChoiceShowAdapter.getIsSelected().put(position, holder.cb.isChecked());
				if (holder.cb.isChecked() == true) {
					checkNum++;
				} else {
					checkNum--;
				}
				tv_show.setText("已选中" + checkNum + "项");
			}
		});

	}

	/**
	 * 获取好友数据
	 */
	private void getMyFriendsData() {
		// The dialog stays up until the loader thread posts the adapter back to the UI thread.
		pd = ProgressDialog.show(DiscussionChatChoicePersonActivity.this, "提示", "获取好友中，请稍后……");
		// Friends are read from the database on a new thread. The list is filled and the progress
		// dialog dismissed on the UI thread once they are read.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				list = DBManager.getInstance(DiscussionChatChoicePersonActivity.this).getDaoSession().getFriendDao().queryBuilder().list();
				userIdList = new ArrayList<UserInfoData>();
				for (int i = 0; i < list.size(); i++) {
					userIdList.add(new UserInfoData(list.get(i).NodeId, list.get(i).getFriendName(), list.get(i).AppPhoto));
				}

				// The adapter is built off the UI thread but is only attached to the ListView
				// inside runOnUiThread.
				mAdapter = new MyFriendsChoiceShowAdapter(userIdList, DiscussionChatChoicePersonActivity.this);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						lv_activity_discussion_chat_choice_person.setAdapter(mAdapter);
						pd.dismiss();
					}
				});
			}
		});
		t.start();

	}

	/**
	 * 数据发生改变时调用此方法，刷新数据
	 */
	private void dataChanged() {
		// Redraws the rows from the selection map and refreshes the count text.
		mAdapter.notifyDataSetChanged(); // 通知listView刷新
		tv_show.setText("已选中" + checkNum + "项");
	}

}
