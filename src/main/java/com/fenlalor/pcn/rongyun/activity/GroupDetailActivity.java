/*
 * Shows a found group's name, member count and type from a serialized item passed in the intent,
 * and offers a button to ask to join it. The join button opens
 * AddFriendOrGroupVerificationActivity with the group id as a string and the method JoinGroup.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.ben.QueryGroupRequestResultBean;

public class GroupDetailActivity extends BaseActivity {
	public static final String GROUPDETAILACTIVITY_ARGS="GroupdetailActivity_Args";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_details);
		// The caller must put a QueryGroupItemBean under GROUPDETAILACTIVITY_ARGS, since every
		// field below is read from it.
		final QueryGroupRequestResultBean.DataBen.QueryGroupItemBean groupInfo = (QueryGroupRequestResultBean.DataBen.QueryGroupItemBean) getIntent().getSerializableExtra(GROUPDETAILACTIVITY_ARGS);
		TextView activity_group_details_name_tv = (TextView)findViewById(R.id.activity_group_details_name_tv);
		TextView activity_group_details_count_tv = (TextView)findViewById(R.id.activity_group_details_count_tv);
		TextView activity_group_details_type_tv=(TextView) findViewById(R.id.activity_group_details_type_tv);
		Button activity_group_details_add_bt=(Button) findViewById(R.id.activity_group_details_add_bt);
		activity_group_details_name_tv.setText(groupInfo.getGroupname());
		activity_group_details_count_tv.setText(groupInfo.getPersonCount()+"人");
		String groupType = groupInfo.getGroupType();
		// Type code "2" shows as a system group; "0" and every other value, null included, show as
		// an ordinary group.
		if ("0".equalsIgnoreCase(groupType)) {
			groupType="普通群";
		}else if ("2".equalsIgnoreCase(groupType)) {
			groupType="系统群";
		}else{
			groupType="普通群";
		}
		activity_group_details_type_tv.setText(groupType);
		activity_group_details_add_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				int mId = groupInfo.getId();
				Intent intent=new Intent(GroupDetailActivity.this, AddFriendOrGroupVerificationActivity.class);
				intent.putExtra("activity_add_friend_or_group_verification_id", String.valueOf(mId));
				intent.putExtra("activity_add_friend_or_group_verification_method", "JoinGroup");
				startActivity(intent);
			}
		});
	}

}
