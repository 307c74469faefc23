/*
 * Read-only pair of charge and sign strings; with no setters or constructor, both stay null unless
 * filled from outside by reflection.
 */
package com.fenlalor.pcn.entity;

public class AuthPayInfo {
    private String charge;
    private String sign;

    public String getCharge() {
        return charge;
    }

    public String getSign() {
        return sign;
    }
}
