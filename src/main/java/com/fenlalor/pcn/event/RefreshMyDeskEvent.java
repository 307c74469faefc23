/*
 * Event reporting a desktop refresh result as an error flag and a list of DesktopBean entries.
 */
package com.fenlalor.pcn.event;

import com.fenlalor.pcn.entity.DesktopBean;

import java.util.ArrayList;
import java.util.List;

public class RefreshMyDeskEvent {

    private boolean isError = false;
    /**
     * Starts as an empty list, so the first two constructors never give out null. The two-argument
     * constructor and setDataList store the reference they are handed, which may be null.
     */
    private List<DesktopBean> dataList = new ArrayList<>();

    public RefreshMyDeskEvent() {

    }

    public RefreshMyDeskEvent(boolean isError) {
        this.isError = isError;
    }

    public RefreshMyDeskEvent(boolean isError, List<DesktopBean> dataList) {
        this.isError = isError;
        this.dataList = dataList;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public List<DesktopBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DesktopBean> dataList) {
        this.dataList = dataList;
    }
}
