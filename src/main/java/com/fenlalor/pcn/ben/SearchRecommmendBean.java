package com.fenlalor.pcn.ben;

/**
 * One recommended search word.
 */
public class SearchRecommmendBean {

	private String Name;

	public String getName() {
		return Name;
	}
}
