/*
 * Mutable holder that pairs an int image reference with a search type's display name and URL, all
 * three set by the constructor. The fields are package-private, so classes in this package can
 * read or change them without the setters.
 */
package com.fenlalor.pcn.ben;

public class SearchTypeChoiceBean {

	int imageDrawable;
	String serachTypeName;
	String serachUrl;

	public SearchTypeChoiceBean(int imageDrawable, String serachTypeName, String serachUrl) {
		this.imageDrawable = imageDrawable;
		this.serachTypeName = serachTypeName;
		this.serachUrl = serachUrl;
	}

	public int getImageDrawable() {
		return imageDrawable;
	}

	public void setImageDrawable(int imageDrawable) {
		this.imageDrawable = imageDrawable;
	}

	public String getSerachTypeName() {
		return serachTypeName;
	}

	public void setSerachTypeName(String serachTypeName) {
		this.serachTypeName = serachTypeName;
	}

	public String getSerachUrl() {
		return serachUrl;
	}

	public void setSerachUrl(String serachUrl) {
		this.serachUrl = serachUrl;
	}

}
