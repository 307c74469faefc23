/*
 * A mutable amount option in the UV exchange grid. amount is a string set through setAmount, so a
 * custom amount is stored exactly as typed; select and hasFocus both start as false.
 */
package com.fenlalor.pcn.entity;

/**
 * UV 兑换金额选项。select 为选中状态，hasFocus 标记自定义金额输入框。
 */
public class UVRechargeBean {

    private String amount;
    private boolean select;
    private boolean hasFocus;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }
}
