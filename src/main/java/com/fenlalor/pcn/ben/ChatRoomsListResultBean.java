/*
 * Models a paged list reply: a boolean result, a message and a Data object pairing a list of
 * ChatRoomInfo entries with a PageInfo for the page. All three nested types are non-static inner
 * classes, so each instance needs an enclosing ChatRoomsListResultBean. PageInfo stores counts,
 * index, size and four position flags independently, and nothing here keeps them consistent with
 * one another. This ChatRoomInfo is a different type from the one in ChatRoomInfoUpdateResultBean
 * despite the shared name.
 */
package com.fenlalor.pcn.ben;

import java.io.Serializable;
import java.util.List;

public class ChatRoomsListResultBean {
    private boolean Result;

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public boolean getResult() {
        return this.Result;
    }

    private String Msg;

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getMsg() {
        return this.Msg;
    }

    /**
     * Field and type share the name Data; in a type position the name still resolves to the inner
     * class.
     */
    private Data Data;

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return this.Data;
    }

    /**
     * Each value is stored on its own: setIsLastPage(true), for example, leaves HasNextPage and
     * PageCount unchanged.
     */
    public class PageInfo {
        private int PageCount;

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getPageCount() {
            return this.PageCount;
        }

        /**
         * Kept apart from PageCount and PageSize; no count is computed from the others.
         */
        private int TotalDataCount;

        public void setTotalDataCount(int TotalDataCount) {
            this.TotalDataCount = TotalDataCount;
        }

        public int getTotalDataCount() {
            return this.TotalDataCount;
        }

        private int PageIndex;

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public int getPageIndex() {
            return this.PageIndex;
        }

        private int PageSize;

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getPageSize() {
            return this.PageSize;
        }

        private boolean HasPreviousPage;

        public void setHasPreviousPage(boolean HasPreviousPage) {
            this.HasPreviousPage = HasPreviousPage;
        }

        public boolean getHasPreviousPage() {
            return this.HasPreviousPage;
        }

        private boolean HasNextPage;

        public void setHasNextPage(boolean HasNextPage) {
            this.HasNextPage = HasNextPage;
        }

        public boolean getHasNextPage() {
            return this.HasNextPage;
        }

        private boolean IsFirstPage;

        public void setIsFirstPage(boolean IsFirstPage) {
            this.IsFirstPage = IsFirstPage;
        }

        public boolean getIsFirstPage() {
            return this.IsFirstPage;
        }

        private boolean IsLastPage;

        public void setIsLastPage(boolean IsLastPage) {
            this.IsLastPage = IsLastPage;
        }

        public boolean getIsLastPage() {
            return this.IsLastPage;
        }

    }

    public class Data {


        /**
         * Null until set, which differs from an empty list; iterate only after a null check.
         */
        private List<ChatRoomInfo> Item;

        public void setItem(List<ChatRoomInfo> Item) {
            this.Item = Item;
        }

        public List<ChatRoomInfo> getItem() {
            return this.Item;
        }

        /**
         * Field named after its own type, as with Data above.
         */
        private PageInfo PageInfo;

        public void setPageInfo(PageInfo PageInfo) {
            this.PageInfo = PageInfo;
        }

        public PageInfo getPageInfo() {
            return this.PageInfo;
        }

    }

    /**
     * Adds a password flag, a lowercase pwd field and the creator node code and name, and keeps
     * Personcount as a String instead of an int.
     */
    public class ChatRoomInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Independent of HasPwd; setting one never changes the other.
         */
        private String pwd;


        public String getRoomPic() {
            return RoomPic;
        }

        public void setRoomPic(String roomPic) {
            RoomPic = roomPic;
        }

        private String RoomPic;


        private int Id;

        public String getPersoncount() {
            return Personcount;
        }

        public void setPersoncount(String personcount) {
            Personcount = personcount;
        }

        /**
         * Kept as text, so numeric use needs parsing by the caller; null when never set.
         */
        private String Personcount;   //在线的人数
        /**
         * 判断讨论组是否加密
         */
        private int HasPwd;

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return this.Id;
        }

        private int Roomtype;

        public void setRoomtype(int Roomtype) {
            this.Roomtype = Roomtype;
        }

        public int getRoomtype() {
            return this.Roomtype;
        }

        private String Roomname;

        public void setRoomname(String Roomname) {
            this.Roomname = Roomname;
        }

        public String getRoomname() {
            return this.Roomname;
        }

        public void setHasPwd(int hasPwd) {
            HasPwd = hasPwd;
        }

        public int getHasPwd() {
            return HasPwd;
        }

        private String Remarks;

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getRemarks() {
            return this.Remarks;
        }

        private int Creater;

        public void setCreater(int Creater) {
            this.Creater = Creater;
        }

        public int getCreater() {
            return this.Creater;
        }

        private String Createtime;

        public void setCreatetime(String Createtime) {
            this.Createtime = Createtime;
        }

        public String getCreatetime() {
            return this.Createtime;
        }


        /**
         * Paired with CreateNodename but set separately; either can be null alone.
         */
        private String CreateNodecode;

        public void setCreateNodecode(String CreateNodecode) {
            this.CreateNodecode = CreateNodecode;
        }

        public String getCreateNodecode() {
            return this.CreateNodecode;
        }

        private String CreateNodename;

        public void setCreateNodename(String CreateNodename) {
            this.CreateNodename = CreateNodename;
        }

        public String getCreateNodename() {
            return this.CreateNodename;
        }

    }
}
