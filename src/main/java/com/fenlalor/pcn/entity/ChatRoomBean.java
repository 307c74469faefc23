/*
 * Wraps a chat room query. ItemBean holds one room and can be built in two ways: by parsing a
 * response, or by of() from a chat room list entry. It implements Serializable so it can be put in
 * an Intent.
 */
package com.fenlalor.pcn.entity;

import com.fenlalor.pcn.ben.ChatRoomsListResultBean;

import java.io.Serializable;

/**
 * 解放区（聊天室）查询结果。
 */
public class ChatRoomBean {

    /**
     * 单个聊天室，经 Intent 传给设置页，所以可序列化。haspwd 为 1 表示设了密码。
     */
    public static class ItemBean implements Serializable {
        /**
         * The fixed serialVersionUID keeps serialized ItemBean data readable after compatible
         * field changes; changing the value makes older serialized data fail to deserialize.
         */
        private static final long serialVersionUID = 1L;

        private int id;
        private String roomname;
        private String roompic;
        private String remarks;
        private int haspwd;
        private String pwd;
        private int personcount;
        private String createnodename;
        private String createnodecode;

        /** 聊天室列表（rongyun.activity.ChatRoomsListActivity）的条目，进入会话时带上 */
        public static ItemBean of(ChatRoomsListResultBean.ChatRoomInfo info) {
            // Copies info field by field into a new bean. personcount is not copied and has no
            // setter, so a bean built this way always reports 0 people. A null info throws
            // NullPointerException at info.getId().
            ItemBean bean = new ItemBean();
            bean.id = info.getId();
            bean.roomname = info.getRoomname();
            bean.roompic = info.getRoomPic();
            bean.remarks = info.getRemarks();
            bean.haspwd = info.getHasPwd();
            bean.pwd = info.getPwd();
            bean.createnodename = info.getCreateNodename();
            bean.createnodecode = info.getCreateNodecode();
            return bean;
        }

        public int getId() {
            return id;
        }

        public String getRoomname() {
            return roomname;
        }

        public void setRoomname(String roomname) {
            this.roomname = roomname;
        }

        public String getRoompic() {
            return roompic;
        }

        public void setRoompic(String roompic) {
            this.roompic = roompic;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getHaspwd() {
            return haspwd;
        }

        public void setHaspwd(int haspwd) {
            this.haspwd = haspwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public int getPersoncount() {
            return personcount;
        }

        public String getCreatenodename() {
            return createnodename;
        }

        public String getCreatenodecode() {
            return createnodecode;
        }
    }
}
