/*
 * Holds one purse record of a user: ids, display name, icon path, balance, frozen amount, unit,
 * note, a show flag, a detail link and a type. Every field is private and reached only through its
 * own getter and setter. Nothing is checked or derived here. The block below shows one record with
 * sample values.
 */
package com.fenlalor.pcn.entity;

public class UserPurseBean {


    /**
     * id : 1
     * purseid : 0
     * pursename : 金额
     * iconurl : /images/thunk/dollar.png
     * balance : 0.00
     * freeze : 0
     * purseunit : 0
     * purseunitname : 元
     * note :
     * isshow : 1
     * detailurl : /thunk/userdetail/y1/
     * pursetype : 0
     */

    private int id;
    private int purseid;
    private String pursename;
    /**
     * A path such as the sample /images/thunk/dollar.png, held exactly as given, since the class
     * adds no host to it.
     */
    private String iconurl;
    /**
     * Kept as text, so a value like the sample 0.00 keeps both decimal places. Any arithmetic on
     * it needs the string parsed first.
     */
    private String balance;
    /**
     * Numeric, unlike balance, so the sample 0 is held as 0.0 and its display format is left to
     * whoever shows it.
     */
    private double freeze;
    private int purseunit;
    private String purseunitname;
    private String note;
    /**
     * Stored as an int, not a boolean. The sample record carries 1 here.
     */
    private int isshow;
    private String detailurl;
    private int pursetype;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPurseid() {
        return purseid;
    }

    public void setPurseid(int purseid) {
        this.purseid = purseid;
    }

    public String getPursename() {
        return pursename;
    }

    public void setPursename(String pursename) {
        this.pursename = pursename;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public double getFreeze() {
        return freeze;
    }

    public void setFreeze(double freeze) {
        this.freeze = freeze;
    }

    public int getPurseunit() {
        return purseunit;
    }

    public void setPurseunit(int purseunit) {
        this.purseunit = purseunit;
    }

    public String getPurseunitname() {
        return purseunitname;
    }

    public void setPurseunitname(String purseunitname) {
        this.purseunitname = purseunitname;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public int getPursetype() {
        return pursetype;
    }

    public void setPursetype(int pursetype) {
        this.pursetype = pursetype;
    }
}
