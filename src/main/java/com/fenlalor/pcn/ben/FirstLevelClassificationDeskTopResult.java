package com.fenlalor.pcn.ben;

import java.util.List;

/**
 * Response of the recommended-site category and site queries. An entry is either a category
 * (TypeId, TypeName, ParentID "0" for first level, Pic) or a site (websiteid, title, address, ...).
 */
public class FirstLevelClassificationDeskTopResult {

	private boolean Success;
	private String Msg;
	private List<FirstLevelClassificationDeskTopBean> Data;

	public boolean isSuccess() {
		return Success;
	}

	public String getMsg() {
		return Msg;
	}

	public List<FirstLevelClassificationDeskTopBean> getData() {
		return Data;
	}

	public static class FirstLevelClassificationDeskTopBean {
		private String TypeId;
		private String TypeName;
		private String ParentID;
		private String Pic;
		// site fields keep the keys of UserDesktopInfo, since a site is added by its JSON
		private String websiteid;
		private String title;
		private String remarks;
		private String address;
		private String iconurl;
		private String iconcolor;
		/** whether the site is already on the user's desktop */
		private boolean add;

		public FirstLevelClassificationDeskTopBean(String typeName) {
			TypeName = typeName;
		}

		public String getTypeId() {
			return TypeId;
		}

		public void setTypeId(String typeId) {
			TypeId = typeId;
		}

		public String getTypeName() {
			return TypeName;
		}

		public String getParentID() {
			return ParentID;
		}

		public String getPic() {
			return Pic;
		}

		public String getWebsiteid() {
			return websiteid;
		}

		public String getTitle() {
			return title;
		}

		public String getRemarks() {
			return remarks;
		}

		public String getAddress() {
			return address;
		}

		public String getIconurl() {
			return iconurl;
		}

		public void setIconcolor(String iconcolor) {
			this.iconcolor = iconcolor;
		}

		public boolean isAdd() {
			return add;
		}

		public void setAdd(boolean add) {
			this.add = add;
		}
	}
}
