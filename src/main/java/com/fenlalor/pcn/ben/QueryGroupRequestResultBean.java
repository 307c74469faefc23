/*
 * Models a paged group-query reply: Result and Msg describe the outcome, and Data carries a
 * PageInfoBen plus the list of QueryGroupItemBean rows. Every level implements Serializable, so
 * the whole tree can be written out with Java serialization, for example as an Intent or Bundle
 * extra. DataBen, PageInfoBen and QueryGroupItemBean are non-static inner classes, so code that
 * constructs one directly needs an enclosing instance first.
 */
package com.fenlalor.pcn.ben;

import java.io.Serializable;
import java.util.List;

public class QueryGroupRequestResultBean implements Serializable {

	public DataBen Data;
	public boolean Result;
	public String Msg;

	/**
	 * Nothing here creates the payload: Data stays null until it is assigned, and the same holds
	 * for PageInfo and the Item list inside it.
	 */
	public class DataBen implements Serializable {
		public PageInfoBen PageInfo;
		public List<QueryGroupItemBean> Item;

		/**
		 * Every value is stored as received, and nothing here keeps them consistent with each
		 * other; for example, HasNextPage is not checked against PageIndex and PageCount.
		 */
		public class PageInfoBen implements Serializable {

			public int PageSize;
			public int PageIndex;
			public int PageCount;
			public int TotalDataCount;
			public boolean HasPreviousPage;
			public boolean HasNextPage;
			public boolean IsFirstPage;
			public boolean IsLastPage;
		}

		public class QueryGroupItemBean implements Serializable {
			/**
			 * Only this class pins serialVersionUID. The other classes in the file use the default
			 * computed ID, which changes whenever their fields change.
			 */
			private static final long serialVersionUID = 1L;
			public int Id;
			public String Groupname;
			public String Descript;
			public String Creater;
			public String Createtime;
			public int Groupstate;
			public String Dismisstime;
			public String CreateNodecode;
			public String CreateNodename;
			/**
			 * PersonCount is a String while Id and Groupstate are ints, so callers must parse it
			 * before doing any arithmetic with it.
			 */
			public String PersonCount;
			public String GroupType;

			public String getPersonCount() {
				return PersonCount;
			}

			public void setPersonCount(String personCount) {
				PersonCount = personCount;
			}

			public String getGroupType() {
				return GroupType;
			}

			public void setGroupType(String groupType) {
				GroupType = groupType;
			}

			public int getId() {
				return Id;
			}

			public void setId(int id) {
				Id = id;
			}

			public String getGroupname() {
				return Groupname;
			}

			public void setGroupname(String groupname) {
				Groupname = groupname;
			}

			public String getDescript() {
				return Descript;
			}

			public void setDescript(String descript) {
				Descript = descript;
			}

			public String getCreater() {
				return Creater;
			}

			public void setCreater(String creater) {
				Creater = creater;
			}

			public String getCreatetime() {
				return Createtime;
			}

			public void setCreatetime(String createtime) {
				Createtime = createtime;
			}

			public int getGroupstate() {
				return Groupstate;
			}

			public void setGroupstate(int groupstate) {
				Groupstate = groupstate;
			}

			public String getDismisstime() {
				return Dismisstime;
			}

			public void setDismisstime(String dismisstime) {
				Dismisstime = dismisstime;
			}

			public String getCreateNodecode() {
				return CreateNodecode;
			}

			public void setCreateNodecode(String createNodecode) {
				CreateNodecode = createNodecode;
			}

			public String getCreateNodename() {
				return CreateNodename;
			}

			public void setCreateNodename(String createNodename) {
				CreateNodename = createNodename;
			}
		}
	}

}
