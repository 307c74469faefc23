/*
 * Plain Parcelable holder for a chat user's id, code, account name, token, photo, grade name,
 * nickname and remark. Each constructor with fewer arguments chains down to the four-argument
 * form, so fields not passed stay null. getName and getFriendName pick the label to show, and
 * writeToParcel and CREATOR copy all eight strings in one fixed order.
 */
package com.fenlalor.pcn.rongyun.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 用户信息
 *
 *          可以增加用户的数据库-表的字段
 *
 */
public class UserInfoData implements Parcelable {

	/**
	 * 用户ID
	 */
	public String NodeId;
	/**
	 * 用户编号
	 */
	public String NodeCode;
	/**
	 * 账号
	 */
	public String NodeName;
	/**
	 * 融云的token
	 */
	public String Token;
	/**
	 * 头像
	 */
	public String AppPhoto;
	/**
	 * 等级名称
	 */
	public  String GradeName;
	/**
	 * 昵称
	 */
	public String Nickname;
	/**
	 * 备注
	 */
	public String Remarks;

	public UserInfoData() {
		// Chains down to the four-argument constructor with every value null.
		this(null);
	}

	public UserInfoData(String nodeId) {
		this(nodeId,null, null);
	}

	/**
	 * The third argument is stored in AppPhoto, and NodeCode is left null.
	 */
	public UserInfoData(String userid, String nodeName, String userPhoto) {
		this(userid,null, nodeName, userPhoto);
	}

	public UserInfoData(String nodeId, String nodeCode, String nodeName, String userPhoto) {
		this.NodeId = nodeId;
		this.NodeCode = nodeCode;
		this.NodeName = nodeName;
		this.AppPhoto = userPhoto;
	}

	/**
	 * Sets six fields; Token and GradeName stay null until their setters are called.
	 */
	public UserInfoData(String nodeId, String nodeCode, String nodeName, String userPhoto, String nickname, String remarks) {
		this.NodeId = nodeId;
		this.NodeCode = nodeCode;
		this.NodeName = nodeName;
		this.AppPhoto = userPhoto;
		this.Nickname = nickname;
		this.Remarks = remarks;
	}

	public String getNodeId() {
		return NodeId;
	}

	public void setNodeId(String nodeId) {
		NodeId = nodeId;
	}

	public String getNodeCode() {
		return NodeCode;
	}

	public void setNodeCode(String nodeCode) {
		NodeCode = nodeCode;
	}

	public String getNodeName() {
		return NodeName;
	}

	public void setNodeName(String nodeName) {
		NodeName = nodeName;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getAppPhoto() {
		return AppPhoto;
	}

	public void setAppPhoto(String appPhoto) {
		AppPhoto = appPhoto;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getGradeName() {
		return GradeName;
	}

	public void setGradeName(String gradeName) {
		GradeName = gradeName;
	}

	public String getNickname() {
		return Nickname;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}

	/**
	 * Returns Nickname when it is non-empty, else NodeName; e.g. NodeName "li" with Nickname ""
	 * gives "li", and with Nickname "Lee" gives "Lee".
	 */
	public String getName(){
		String nodeName=getNodeName();
		if(!TextUtils.isEmpty(getNickname())){
			nodeName=getNickname();
		}
		return  nodeName;
	}

	/**
	 * Prefers Remarks, then Nickname, then NodeName, skipping null or empty values; with Remarks
	 * null, Nickname "Lee" and NodeName "li" it returns "Lee".
	 */
	public String getFriendName(){
		String nodeName=getNodeName();
		if(!TextUtils.isEmpty(getRemarks())){
			nodeName=getRemarks();
		}else if(!TextUtils.isEmpty(getNickname())){
			nodeName=getNickname();
		}
		return  nodeName;
	}

	/**
	 * Rebuilds an object by reading the eight strings in exactly the order writeToParcel writes
	 * them; a change to either side must be made to the other, or values land in the wrong fields.
	 */
	public static final Creator<UserInfoData> CREATOR = new Creator(){

		@Override
		public UserInfoData createFromParcel(Parcel source) {
			UserInfoData userinfo = new UserInfoData();
			userinfo.setNodeId(source.readString());
			userinfo.setNodeCode(source.readString());
			userinfo.setNodeName(source.readString());
			userinfo.setToken(source.readString());
			userinfo.setAppPhoto(source.readString());
			userinfo.setGradeName(source.readString());
			userinfo.setNickname(source.readString());
			userinfo.setRemarks(source.readString());
			return userinfo;
		}

		@Override
		public UserInfoData[] newArray(int size) {
			return new UserInfoData[size];
		}};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(NodeId);
		dest.writeString(NodeCode);
		dest.writeString(NodeName);
		dest.writeString(Token);
		dest.writeString(AppPhoto);
		dest.writeString(GradeName);
		dest.writeString(Nickname);
		dest.writeString(Remarks);
	}
}
