package com.fenlalor.pcn.ben;

import com.fenlalor.pcn.rongyun.db.GroupInforData;

import java.util.List;

/**
 * Response of a group query: Data holds the groups of the user.
 */
public class MyGroupRequestResultBean {

	public List<GroupInforData> Data;
}
