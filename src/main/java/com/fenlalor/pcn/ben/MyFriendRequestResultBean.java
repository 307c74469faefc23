package com.fenlalor.pcn.ben;

import com.fenlalor.pcn.rongyun.db.UserInfoData;

import java.util.List;

/**
 * Response of a friend / user info query: Data holds the users.
 */
public class MyFriendRequestResultBean {

	public List<UserInfoData> Data;

	public List<UserInfoData> getData() {
		return Data;
	}
}
