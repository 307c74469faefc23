/*
 * Holds the reply to a room-list query: a success flag, a message, and a data part with one page
 * of QueryLiveRoomResultBeanItem plus PageInfo paging details. getData().getItem() returns exactly
 * the element type that LiveHotAdapter.addData accepts.
 */
package com.fenlalor.pcn.rongyun.live.bean;

import java.util.List;

public class QueryLiveRoomResultBean {

    private boolean Result;
    private String Msg;
    private QueryLiveRoomResultBeanData Data;

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public boolean getResult() {
        return Result;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getMsg() {
        return Msg;
    }

    public void setData(QueryLiveRoomResultBeanData Data) {
        this.Data = Data;
    }

    public QueryLiveRoomResultBeanData getData() {
        return Data;
    }

    public class QueryLiveRoomResultBeanData {
        /**
         * The field shares its type's name; Java tells the two apart by context, which is why the
         * declaration and the setter parameter both compile.
         */
        private PageInfo PageInfo ;
        private List<QueryLiveRoomResultBeanItem> Item;

        public void setItem(List<QueryLiveRoomResultBeanItem> Item) {
            this.Item = Item;
        }

        public List<QueryLiveRoomResultBeanItem> getItem() {
            return Item;
        }

        public void setPageInfo(PageInfo PageInfo) {
            this.PageInfo = PageInfo;
        }

        public PageInfo getPageInfo() {
            return PageInfo;
        }
    }

    /**
     * An inner class of the outer bean, not of the data part, so each instance needs a
     * QueryLiveRoomResultBean even though it is stored in QueryLiveRoomResultBeanData.
     */
    public class PageInfo {
        /**
         * The counts, index and flags are stored exactly as given and none is derived from
         * another, so HasNextPage is not computed from PageIndex and PageCount, and the two can
         * disagree if they are set separately.
         */
        private int PageCount;
        private int TotalDataCount;
        private int PageIndex;
        private int PageSize;
        private boolean HasPreviousPage;
        private boolean HasNextPage;
        private boolean IsFirstPage;
        private boolean IsLastPage;

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setTotalDataCount(int TotalDataCount) {
            this.TotalDataCount = TotalDataCount;
        }

        public int getTotalDataCount() {
            return TotalDataCount;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setHasPreviousPage(boolean HasPreviousPage) {
            this.HasPreviousPage = HasPreviousPage;
        }

        public boolean getHasPreviousPage() {
            return HasPreviousPage;
        }

        public void setHasNextPage(boolean HasNextPage) {
            this.HasNextPage = HasNextPage;
        }

        public boolean getHasNextPage() {
            return HasNextPage;
        }

        public void setIsFirstPage(boolean IsFirstPage) {
            this.IsFirstPage = IsFirstPage;
        }

        public boolean getIsFirstPage() {
            return IsFirstPage;
        }

        public void setIsLastPage(boolean IsLastPage) {
            this.IsLastPage = IsLastPage;
        }

        public boolean getIsLastPage() {
            return IsLastPage;
        }
    }
}
