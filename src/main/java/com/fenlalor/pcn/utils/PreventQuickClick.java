/*
 * Reports whether a click comes within 800 ms of the last accepted one.
 */
package com.fenlalor.pcn.utils;

public class PreventQuickClick {
	
	private static long lastClickTime;   
	
	/**  
	* 防止快速点击的方法
	*/   
	public synchronized static boolean isFastClick() {  
		boolean flag = false;
		long time = System.currentTimeMillis();
		// Only accepted clicks move the timestamp, so clicks at 10000, 10500 and 10900 ms give
		// false, true, false.
		if (time - lastClickTime < 800) {
			flag = true;
		} else {
			lastClickTime = time;
		}
		return flag;
	}  
}
