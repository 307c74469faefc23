package com.fenlalor.pcn.ben;

/**
 * City entry of the city list, grouped by the first pinyin letter in searchKey.
 */
public class CityBean {

	private String nickname;
	private char searchKey;

	public String getNickname() {
		return nickname;
	}

	public char getSearchKey() {
		return searchKey;
	}
}
