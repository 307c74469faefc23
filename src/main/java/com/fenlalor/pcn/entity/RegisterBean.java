/*
 * Holds the registration reply; getNodecode() is null if the reply had no nodecode.
 */
package com.fenlalor.pcn.entity;

/**
 * 注册成功的返回，nodecode 为新用户的编号。
 */
public class RegisterBean {

    private String nodecode;

    public String getNodecode() {
        return nodecode;
    }
}
