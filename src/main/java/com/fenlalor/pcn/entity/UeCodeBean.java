/*
 * Plain data holder for a grade name, an image URL, a ticket code, a count and a grade id. Each is
 * read and written only through its getter and setter.
 */
package com.fenlalor.pcn.entity;

public class UeCodeBean {
    private String gradename;

    private String imgurl;

    private int ticketcode;

    private int num;

    private int gradeid;

    public int getGradeid() {
        return gradeid;
    }

    public void setGradeid(int gradeid) {
        this.gradeid = gradeid;
    }

    {
        // Instance initializer that runs before any constructor body. A bean whose setGradeid was
        // never called reads -1 here instead of 0.
        gradeid = -1;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getTicketcode() {
        return ticketcode;
    }

    public void setTicketcode(int ticketcode) {
        this.ticketcode = ticketcode;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
