/*
 * Response holder for a device list: a result code, a message and a list of DataBean entries, each
 * with a device id, model and bind time as strings. The outer class has only getters, while
 * entries can be edited through their setters.
 */
package com.fenlalor.pcn.entity;

import java.util.List;

public class DeviceBean {

    /**
     * result : 1
     * message : success
     * data : [{"deviceid":"1","devicemodel":"HUAWEI EVA-AL10","bindtime":"2018-10-25 10:20:13"},{"deviceid":"0","devicemodel":"HUAWEI EVA-AL10","bindtime":"2018-10-25 10:19:28"},{"deviceid":"2","devicemodel":"HUAWEI EVA-AL10","bindtime":"2018-10-25 10:20:13"}]
     */

    private int result;
    private String message;
    /**
     * No default value and no setter, so getData returns null unless the field is filled from
     * outside.
     */
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every value, including the numeric-looking device id and the bind time, is kept as a String
     * with no parsing.
     */
    public static class DataBean {
        /**
         * deviceid : 1
         * devicemodel : HUAWEI EVA-AL10
         * bindtime : 2018-10-25 10:20:13
         */

        private String deviceid;
        private String devicemodel;
        private String bindtime;

        public String getDeviceid() {
            return deviceid;
        }

        public String getDevicemodel() {
            return devicemodel;
        }

        public String getBindtime() {
            return bindtime;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public void setDevicemodel(String devicemodel) {
            this.devicemodel = devicemodel;
        }

        public void setBindtime(String bindtime) {
            this.bindtime = bindtime;
        }
    }
}
