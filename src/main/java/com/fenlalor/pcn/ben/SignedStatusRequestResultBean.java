/*
 * Holds the sign-off status reply shown in the sample below, with one private field and a
 * getter/setter pair per key. The fields keep the capitalised key names, and the boolean getters
 * use a get prefix rather than is.
 */
package com.fenlalor.pcn.ben;

public class SignedStatusRequestResultBean {

	// {
	// Islock =false//判断用户点击签收后是否被锁定 ， false 没被锁定 true 被锁定
	// Success: true//判断请求是否服务是否成功
	// SignedCount: 2183 //待签收数量
	// Message: null //
	// PKUrl: "http://files.example/UploadFiles/111.pk",//点击签收后返回的url
	// PKTip: "是否签收"//提示信息
	// }
	//
	private boolean Islock;
	/**
	 * Primitive fields default to false and 0 until set, so an unfilled instance reads as
	 * unsuccessful and unlocked, with nothing waiting.
	 */
	private boolean Success;
	private int SignedCount;
	private String Message;
	private String PKUrl;
	private String PKTip;

	public void setIslock(boolean Islock) {
		this.Islock = Islock;
	}

	public boolean getIslock() {
		return this.Islock;
	}

	public void setSuccess(boolean Success) {
		this.Success = Success;
	}

	public boolean getSuccess() {
		return this.Success;
	}

	public void setSignedCount(int SignedCount) {
		this.SignedCount = SignedCount;
	}

	public int getSignedCount() {
		return this.SignedCount;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public String getMessage() {
		return this.Message;
	}

	public void setPKUrl(String PKUrl) {
		this.PKUrl = PKUrl;
	}

	public String getPKUrl() {
		return this.PKUrl;
	}

	public void setPKTip(String PKTip) {
		this.PKTip = PKTip;
	}

	public String getPKTip() {
		return this.PKTip;
	}

}
