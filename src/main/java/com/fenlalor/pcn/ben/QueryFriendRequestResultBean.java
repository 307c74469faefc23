/*
 * Holds the reply to a user search. Callers reach the found users through getData().getItem(), and
 * each QueryFriendItemBean holds one user's id, code, name, grade and photo.
 */
package com.fenlalor.pcn.ben;

import java.util.List;

/**
 * Response of a user search: Result and Msg report the outcome, Data.Item holds the users found.
 */
public class QueryFriendRequestResultBean {

	/**
	 * Result and Msg have no getters, but they are public, so callers can read them as fields.
	 */
	public boolean Result;
	public String Msg;
	public DataBen Data;

	/**
	 * Returns null if Data was never set, so check it before calling getItem().
	 */
	public DataBen getData() {
		return Data;
	}

	public static class DataBen {
		public List<QueryFriendItemBean> Item;

		public List<QueryFriendItemBean> getItem() {
			return Item;
		}
	}

	public static class QueryFriendItemBean {
		public String NodeId;
		public String NodeCode;
		public String NodeName;
		public String GradeName;
		public String AppPhoto;

		public String getNodeId() {
			return NodeId;
		}

		public String getNodeCode() {
			return NodeCode;
		}

		public String getNodeName() {
			return NodeName;
		}

		public String getGradeName() {
			return GradeName;
		}

		public String getAppPhoto() {
			return AppPhoto;
		}
	}
}
