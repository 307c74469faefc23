/*
 * Plain entity for one friend row with ten fields: a local key, a node id and eight descriptive
 * strings. FriendInfoDao builds objects from rows through the ten-argument constructor and writes
 * rows from the getters, while its second readEntity fills an existing object through the setters.
 */
package com.fenlalor.pcn.greendao;

/**
 * 好友表（CopyPropertiesUtil 按 getter/setter 成对复制字段）
 */
public class FriendInfo {
    /**
     * Null until the row is inserted; a null key leaves _id unbound so SQLite assigns one, and
     * FriendInfoDao then copies that row id back in.
     */
    private Long keyid;         //本地自增主键
    /**
     * The column is UNIQUE, so a plain insert of a second friend with the same nodeid violates the
     * constraint instead of adding a row.
     */
    private String nodeid;      //接点id，唯一性
    private String nodecode;
    private String nodename;
    private String appphoto;
    private String gradename;
    private String gradeid;
    private String nickname;
    private String remarks;     //备注
    private String mobileno;

    public FriendInfo() {
    }

    /**
     * Argument order matches columns 0 to 9 used by FriendInfoDao.readEntity.
     */
    public FriendInfo(Long keyid, String nodeid, String nodecode, String nodename, String appphoto, String gradename,
                      String gradeid, String nickname, String remarks, String mobileno) {
        this.keyid = keyid;
        this.nodeid = nodeid;
        this.nodecode = nodecode;
        this.nodename = nodename;
        this.appphoto = appphoto;
        this.gradename = gradename;
        this.gradeid = gradeid;
        this.nickname = nickname;
        this.remarks = remarks;
        this.mobileno = mobileno;
    }

    public Long getKeyid() {
        return keyid;
    }

    /**
     * Also called by FriendInfoDao.updateKeyAfterInsert with the new row id.
     */
    public void setKeyid(Long keyid) {
        this.keyid = keyid;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public String getNodecode() {
        return nodecode;
    }

    public void setNodecode(String nodecode) {
        this.nodecode = nodecode;
    }

    public String getNodename() {
        return nodename;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }

    public String getAppphoto() {
        return appphoto;
    }

    public void setAppphoto(String appphoto) {
        this.appphoto = appphoto;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public String getGradeid() {
        return gradeid;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }
}
