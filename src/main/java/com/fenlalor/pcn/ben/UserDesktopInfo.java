/*
 * Serializable description of one user desktop tile: site id, title, link address, icon path,
 * background colour name and title colour. The six-argument constructor fills every field, and the
 * empty constructor leaves them all null so they can be filled by setters or by reflection.
 */
package com.fenlalor.pcn.ben;

import java.io.Serializable;

public class UserDesktopInfo implements Serializable {

	// {
	// "websiteid": 0,站点id
	// "title": "测试",//新建网格的标题
	// "address": "http://www.baidu.com",//链接地址
	// "iconurl": "/images/icons/3people_w.png",//网格自定义图片路径
	// "iconcolor": "Blue",//网格背景颜色
	// "titlecolor": "White"//标题文字颜色
	// }
	//
	private String websiteid;
	private String title;
	private String address;
	private String iconurl;
	private String iconcolor;
	private String titlecolor;

	public UserDesktopInfo() {
		super();
	}

	/**
	 * The arguments follow the key order of the sample above. websiteid is a String, so when Gson
	 * serialises the value CustomDeskTopFragment passes ("" + 0), it writes the quoted string "0"
	 * rather than the number shown in the sample.
	 */
	public UserDesktopInfo(String websiteid, String title, String address, String iconurl, String iconcolor,
			String titlecolor) {
		super();
		this.address = address;
		this.iconcolor = iconcolor;
		this.iconurl = iconurl;
		this.title = title;
		this.titlecolor = titlecolor;
		this.websiteid = websiteid;
	}

	public String getWebsiteid() {
		return websiteid;
	}

	public void setWebsiteid(String websiteid) {
		this.websiteid = websiteid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIconurl() {
		return iconurl;
	}

	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}

	public String getIconcolor() {
		return iconcolor;
	}

	public void setIconcolor(String iconcolor) {
		this.iconcolor = iconcolor;
	}

	public String getTitlecolor() {
		return titlecolor;
	}

	public void setTitlecolor(String titlecolor) {
		this.titlecolor = titlecolor;
	}

}
