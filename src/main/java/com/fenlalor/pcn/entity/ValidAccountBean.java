/*
 * Carries the flags isexist, isauth and isregface plus a nodecode string. Only isexist and isauth
 * have setters. isregface and nodecode can only be read, so they stay false and null unless the
 * fields are written directly.
 */
package com.fenlalor.pcn.entity;

public class ValidAccountBean {

    /**
     * isexist : true
     * isauth : true
     * isregface : true
     */

    private boolean isexist;
    private boolean isauth;
    private String nodecode;
    private boolean isregface;

    public boolean isIsregface() {
        return isregface;
    }

    public String getNodecode() {
        return nodecode;
    }

    public boolean isIsexist() {
        return isexist;
    }

    public void setIsexist(boolean isexist) {
        this.isexist = isexist;
    }

    public boolean isIsauth() {
        return isauth;
    }

    public void setIsauth(boolean isauth) {
        this.isauth = isauth;
    }
}
