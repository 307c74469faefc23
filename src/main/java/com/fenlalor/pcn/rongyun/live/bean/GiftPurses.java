/*
 * Plain holder for one purse entry with an int id, a name, a double amount and a unit name, each
 * having a getter and setter with no checks.
 */
package com.fenlalor.pcn.rongyun.live.bean;

public class GiftPurses {
    private int Id;
    private String Pursename;
    /**
     * Amount is a double, while GiftType keeps Price as an int.
     */
    private double Amount;

    private String Unitname;

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getId() {
        return Id;
    }

    public void setPursename(String Pursename) {
        this.Pursename = Pursename;
    }

    public String getPursename() {
        return Pursename;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public double getAmount() {
        return Amount;
    }

    public String getUnitname() {
        return Unitname;
    }

    public void setUnitname(String unitname) {
        Unitname = unitname;
    }

}
