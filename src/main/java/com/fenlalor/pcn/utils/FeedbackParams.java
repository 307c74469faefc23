package com.fenlalor.pcn.utils;

/**
 * 上传反馈信息要提交的参数
 */
public class FeedbackParams {
	
	/**
	 * dtn
	 */
	public String Dtn;
	
	/**
	 * 备注
	 */
	public String Remark;
	
	/**
	 * clientID
	 */
	public int ClientID;
	
	/**
	 * version
	 */
	public String Version;
	
	/**
	 * message
	 */
	public String Message;
	
	/**
	 * imagesBase64Str
	 */
	public String[] imageBase64Str;
}
