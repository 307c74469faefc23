/*
 * Holds the SOAP namespace and endpoint, the live-room store id and app key, and a few mutable
 * static flags shared across screens. It also builds signed live-room links.
 */
package com.fenlalor.pcn.utils;

import com.fenlalor.pcn.base.MyApplication;

public class Configure {
	
	/**
	 * 电码筒demo接口
	 */
	public static final String nameSpace1 = "http://tempuri.org/";
	
	/**
	 * 电码筒接口地址
	 */
	public static String dmtUrl(){
		return "http://client.app-service.example/AppService2.asmx";
	}
	
	/**
	 * 直播store
	 */
	public static String storeid = "81122";
	
	/**
	 * 直播app_key
	 */
	public static final String APP_KEY = "YOUR_APP_KEY";
	
	/**
	 * 上传直播反馈信息code
	 */
	public static final int UPLOAD_FEEDBACK = 708;

	/**
	 * 根据业务生成直播完整链接
	 * @return
	 */
	public static String getRenewalUrl(String url) {
		// 获取当前时间
		String tm = DateUtils.getDateString();

		// 获取nodeId
		int nodeId = (int) SPUtils.get(MyApplication.getInstance(), "NodeId", 0);
		// 获取链接加密字段
		String sign = MD5Util.MD5String(nodeId + storeid + tm + APP_KEY);
		// 生成完整链接
		String urlTemp = url + "?nodeid=" + nodeId + "&sid=" + storeid + "&tm=" + tm + "&sign=" + sign;

		// The link carries nodeid, sid, tm and sign, where sign is the MD5 of nodeId, storeid, tm
		// and APP_KEY joined as text. With no saved NodeId, nodeId is 0, so the hashed text starts
		// "081122", followed by the 14-digit time and the key.
		return urlTemp;
	}
	
	/**
	 * 直播 addorbianji: 
	 * 0：在添加旧版直播间时没有动画效果,也不修改 type:和直播间icon的颜色  
	 * 1：直播间title的编辑
	 */
	public static int addorbianji = 0;
	
	/**
	 * 推荐栏添加、删除每次添加推荐站点提示新的，默认都为icon_new
	 */
	public static String ADD_NEW_RECOMMENT_WEBSITE_ICONCOLOR = "icon_new";
	
	/**
	 * 公众号平台群发推送消息时是否是异常账户    true: 异常账户      false：非异常账户
	 */
	public static boolean isAbnormalAccountEvent = false;
	
	/**
	 * zxing二维码扫描成功后，点开直播间在回到页面是否要关闭二维码扫描页面    true:要关闭    false:不关闭
	 */
	public static boolean isCircle = false;
	
}
