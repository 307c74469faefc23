/*
 * selected starts as false and changes only through setSelected; nothing in this class deselects
 * other items.
 */
package com.fenlalor.pcn.entity;

/**
 * 列表中可单选的条目。
 */
public class SelectedBean {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
