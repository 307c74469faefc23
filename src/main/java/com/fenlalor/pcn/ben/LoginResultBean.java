/*
 * Holds the fields of a login reply for one node: numeric id, code, name, email and mobile, a
 * balance, status flags, a points value, a photo string, a remark and an introducer. Each field
 * has a plain getter and setter with no checks, and no field is derived from another. NodeId is an
 * int here while other beans in this package keep node ids as strings.
 */
package com.fenlalor.pcn.ben;

public class LoginResultBean {
    /**
     * Defaults to 0 when never set, which cannot be told apart from a real id of 0.
     */
    private int NodeId;

    public void setNodeId(int NodeId) {
        this.NodeId = NodeId;
    }

    public int getNodeId() {
        return this.NodeId;
    }

    private String NodeCode;

    public void setNodeCode(String NodeCode) {
        this.NodeCode = NodeCode;
    }

    public String getNodeCode() {
        return this.NodeCode;
    }

    private String Name;

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return this.Name;
    }

    private String Email;

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getEmail() {
        return this.Email;
    }

    private String Mobile;

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getMobile() {
        return this.Mobile;
    }

    /**
     * A double, so decimal amounts may be inexact, e.g. 0.1 + 0.2 gives 0.30000000000000004;
     * rounding for display is left to the caller.
     */
    private double Balance;

    public void setBalance(double Balance) {
        this.Balance = Balance;
    }

    public double getBalance() {
        return this.Balance;
    }

    private boolean IsActiva;

    public void setIsActiva(boolean IsActiva) {
        this.IsActiva = IsActiva;
    }

    public boolean getIsActiva() {
        return this.IsActiva;
    }

    /**
     * Boolean flags here default to false and use getX rather than isX for their getters.
     */
    private boolean IsVip;

    public void setIsVip(boolean IsVip) {
        this.IsVip = IsVip;
    }

    public boolean getIsVip() {
        return this.IsVip;
    }

    /**
     * Kept as a String, not a number, so arithmetic needs parsing by the caller.
     */
    private String Pcoint;

    public void setPcoint(String Pcoint) {
        this.Pcoint = Pcoint;
    }

    public String getPcoint() {
        return this.Pcoint;
    }

    private String PhotoUrl;

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }

    public String getPhotoUrl() {
        return this.PhotoUrl;
    }

    private boolean IsValidateCode;

    public void setIsValidateCode(boolean IsValidateCode) {
        this.IsValidateCode = IsValidateCode;
    }

    public boolean getIsValidateCode() {
        return this.IsValidateCode;
    }

    private boolean Status;

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public boolean getStatus() {
        return this.Status;
    }

    private String Remark;

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getRemark() {
        return this.Remark;
    }

    private String Introducer;

    public void setIntroducer(String Introducer) {
        this.Introducer = Introducer;
    }

    public String getIntroducer() {
        return this.Introducer;
    }

}
