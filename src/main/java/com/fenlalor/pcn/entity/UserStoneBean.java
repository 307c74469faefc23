/*
 * Holds three ints, stonetype, mtotal and count, each with a plain getter and setter and each
 * defaulting to 0 until set.
 */
package com.fenlalor.pcn.entity;

public class UserStoneBean {

    private int stonetype;
    private int mtotal;

    private int count;
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStonetype() {
        return stonetype;
    }

    public void setStonetype(int stonetype) {
        this.stonetype = stonetype;
    }

    public int getMtotal() {
        return mtotal;
    }

    public void setMtotal(int mtotal) {
        this.mtotal = mtotal;
    }
}
