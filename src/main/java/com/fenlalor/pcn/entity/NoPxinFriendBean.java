/*
 * Describes a contact entry with name, phones, photo, node and grade details, all as Strings, plus
 * one boolean flag.
 */
package com.fenlalor.pcn.entity;

public class NoPxinFriendBean {

    private  String name;
    private String phones;
    /**
     * Starts as an empty String rather than null, so getPhoto returns non-null until setPhoto is
     * given null.
     */
    private String photo = "";
    /**
     * nodeid is a String here but an int in LoginInfo and PBelieveLoginBean.
     */
    private String nodeid;
    private String nodecode;
    private String gradename;
    private boolean isPkeAndPxin = false;

    public boolean isPkeAndPxin() {
        return isPkeAndPxin;
    }

    /**
     * Named for the bean property pkeAndPxin, matching the isPkeAndPxin getter under the JavaBeans
     * boolean convention.
     */
    public void setPkeAndPxin(boolean pkeAndPxin) {
        isPkeAndPxin = pkeAndPxin;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodecode() {
        return nodecode;
    }

    public void setNodecode(String notecode) {
        this.nodecode = notecode;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public String getPhones() {
        return phones;
    }

    public void setPhones(String phones) {
        this.phones = phones;
    }
}
