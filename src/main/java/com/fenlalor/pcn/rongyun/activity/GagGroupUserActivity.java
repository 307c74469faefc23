/*
 * Lets the user pick a mute length for one group member and sends it to the server. onCreate fills
 * GagInforAdapter with four fixed lengths and a custom row. Tapping a fixed row selects it;
 * tapping the custom row opens a WhellDialog whose callback selects that row with the chosen
 * minutes. The adapter keeps the selected minute count, which starts at the first row's 10. The
 * confirm button reads the ids and name from the intent extras and calls
 * HttpRequestModle.gagUserAddGroup with the minutes. It toasts the server message, and on success
 * posts a GagGroupEvent, returns RESULT_OK and finishes.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.rongyun.bean.GagGroupEvent;
import com.fenlalor.pcn.view.dialog.WhellDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GagGroupUserActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Intent extra keys; the confirm step reads the user id, user name and group id extras.
	 */
	public static final String GAGGROUPUSERACTIVITY_ARGS_USERID="gaggroupuseractivity_args_userid";
	public static final String GAGGROUPUSERACTIVITY_ARGS_USER_NODECODE="gaggroupuseractivity_args_user_nodecode";
	public static final String GAGGROUPUSERACTIVITY_ARGS_USER_NAME="gaggroupuseractivity_args_user_name";
	public static final String GAGGROUPUSERACTIVITY_ARGS_GROUPID="gaggroupuseractivity_args_groupid";
	
	public static final int GAGGROUPUSERACTIVITY_ARGS_REQUEST_CODE=30002;
	private GagInforAdapter mAdapter;
	private ListView activity_gag_group_user_lv;
	private Button activity_gag_group_user_confirm_bt;
	private WhellDialog mWhellDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gag_group_user);
		activity_gag_group_user_lv = (ListView) findViewById(R.id.activity_gag_group_user_lv);
		activity_gag_group_user_confirm_bt = (Button) findViewById(R.id.activity_gag_group_user_confirm_bt);
		
		// Minutes per option are 10, 60, 12*60 = 720 and 24*60 = 1440. The custom row starts at 0
		// and is the only one showing an arrow. Row 0 starts selected, which matches the adapter's
		// starting minutes.
		List<GagInforBean> list=new ArrayList<>();
		list.add(new GagInforBean(true,false,"10分钟",10));
		list.add(new GagInforBean(false,false,"1小时",60));
		list.add(new GagInforBean(false,false,"12小时",12*60));
		list.add(new GagInforBean(false,false,"1天",24*60));
		list.add(new GagInforBean(false,true,"自定义",0));
		mAdapter = new GagInforAdapter(list);
		activity_gag_group_user_lv.setAdapter(mAdapter);
		activity_gag_group_user_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				GagInforBean item = (GagInforBean) parent.getItemAtPosition(position);
				// The custom row is recognised by its label text, so renaming that label would
				// send it down the fixed-length path.
				if (item.timeType.equals("自定义")) {
					// The dialog is built once and reused; its callback keeps the position from
					// the first tap, which is always the custom row's.
					if (mWhellDialog==null) {
						mWhellDialog = new WhellDialog(GagGroupUserActivity.this, new WhellDialog.OnWhellChangeListener() {
							
							@Override
							public void onWellChange(int minute,String timeStr) {
								mAdapter.setSelect(position,minute,timeStr);
							}
						});
					}
					mWhellDialog.show();
				}else {
					mAdapter.setSelect(position);
				}
			}
		});
		activity_gag_group_user_confirm_bt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_gag_group_user_confirm_bt:
			handlerClickComfirmBt();
			break;


		default:
			break;
		}
		
	}

	private void handlerClickComfirmBt() {
		// Extras are read at click time; a missing one comes back as null and is passed on to the
		// request.
		String groupIdString = getIntent().getStringExtra(GAGGROUPUSERACTIVITY_ARGS_GROUPID);
		String userIdString = getIntent().getStringExtra(GAGGROUPUSERACTIVITY_ARGS_USERID);
		String userName = getIntent().getStringExtra(GAGGROUPUSERACTIVITY_ARGS_USER_NAME);
		// Sends the minutes held by the adapter, for example 720 after tapping the 12-hour row.
		HttpRequestModle.gagUserAddGroup(GagGroupUserActivity.this,userIdString,groupIdString,mAdapter.getMimute(),new HttpRequestModle.HttpRequestCallBack() {
			
			@Override
			public void onSuccess(Object result) {
				try {
					String str=(String) result;
					JSONObject jsonObject = new JSONObject(str);
					boolean Result = jsonObject.getBoolean("Result");
					String Msg = jsonObject.getString("Msg");
					// The server message is shown whether or not the mute succeeded.
					Toast.makeText(GagGroupUserActivity.this, Msg, Toast.LENGTH_SHORT).show();
					if (Result) {
						// Listeners get the display text, group id and user name, then the caller
						// receives RESULT_OK.
						EventBus.getDefault().post(new GagGroupEvent(userName+"被禁言了", groupIdString, userName));
						setResult(RESULT_OK);
						finish();
					}
				} catch (JSONException e) {
					// An unparseable reply leaves the outcome unknown, so the screen stays open
					// and asks the user to check later.
					Toast.makeText(GagGroupUserActivity.this, "禁言结果未知，请稍后查看", Toast.LENGTH_SHORT).show();
				}
				
				
			}
			
			@Override
			public void onFailure(String msg) {
				Toast.makeText(GagGroupUserActivity.this, msg, Toast.LENGTH_SHORT).show();
				
			}
		});
	}
	
	/**
	 * Single-choice list over the mute options that also holds the currently chosen minute count.
	 */
	class GagInforAdapter extends BaseAdapter{
		private List<GagInforBean> list;
		/**
		 * Minutes to send, kept equal to the minutes of the selected row.
		 */
		private int mMimute;

		/**
		 * The list must not be empty, since the starting minutes come from its first item.
		 */
		public GagInforAdapter(List<GagInforBean> list) {
			this.list=list;
			mMimute = list.get(0).mimute;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public GagInforBean getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call; convertView is not reused.
			View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gag_info, parent, false);
			ImageView hookIv=(ImageView) view.findViewById(R.id.item_gag_info_hook_iv);
			ImageView item_gag_info_arrow_iv=(ImageView) view.findViewById(R.id.item_gag_info_arrow_iv);
			View item_gag_info_view=view.findViewById(R.id.item_gag_info_view);
			TextView tv=(TextView) view.findViewById(R.id.item_gag_info_time_type_tv);
			TextView item_gag_info_time_tv=(TextView) view.findViewById(R.id.item_gag_info_time_tv);
			GagInforBean groupBean=getItem(position);
			tv.setText(groupBean.timeType);
			hookIv.setVisibility(groupBean.isSelect?View.VISIBLE:View.INVISIBLE);
			item_gag_info_arrow_iv.setVisibility(groupBean.isShowArrowIcon?View.VISIBLE:View.GONE);
			item_gag_info_time_tv.setText(groupBean.timeStr);
			// The divider is hidden only under the last row.
			item_gag_info_view.setVisibility(position!=list.size()-1?View.VISIBLE:View.GONE);
			return view;
		}
		/**
		 * Picking a fixed length clears every row's time text, so a custom time shown earlier
		 * disappears; the custom row keeps its old minutes but is no longer selected.
		 */
		public void setSelect(int position){
			for (GagInforBean item : list) {
				item.isSelect=false;
				item.timeStr="";
			}
			list.get(position).isSelect=true;
			mMimute = list.get(position).mimute;
			notifyDataSetChanged();
		}

		/**
		 * Selects the row with the wheel's minutes and text, for example 90 and its label; other
		 * rows keep their time text, which setSelect(int) would already have blanked.
		 */
		public void setSelect(int position, int mimute, String timeStr) {
			for (GagInforBean gagInforBean : list) {
				gagInforBean.isSelect=false;
			}
			list.get(position).timeStr=timeStr;
			list.get(position).isSelect=true;
			list.get(position).mimute = mimute;
			mMimute = mimute;
			notifyDataSetChanged();
		}

		public int getMimute() {
			return mMimute;
		}
	}
	/**
	 * One option row: its label, shown time text, minutes, and whether it is ticked or shows an
	 * arrow.
	 */
	class GagInforBean{
		public boolean isSelect;
		public boolean isShowArrowIcon;
		public String timeType;
		public String timeStr;
		public int mimute;
		
		
		public GagInforBean(boolean isSelect, boolean isShowArrowIcon,
				String timeType,int mimute) {
			super();
			this.isSelect = isSelect;
			this.isShowArrowIcon = isShowArrowIcon;
			this.timeType = timeType;
			this.mimute = mimute;
		}
	}

}
