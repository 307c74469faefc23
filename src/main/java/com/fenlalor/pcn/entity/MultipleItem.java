/*
 * Describes one row for a multi-type list adapter: getItemType reports the type fixed at
 * construction, and the other fields hold the row's content. Constructors fill only what they
 * take, so MultipleItem(TEXT, "a") keeps contentRes at 0, and MultipleItem(IMG, 5) leaves content
 * and text null.
 */
package com.fenlalor.pcn.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity{

    private int itemType;
    private int contentRes;
    private String text;
    private String content;

    /**
     * TEXT, IMG and ADD are the intended type values, but the constructors accept any int without
     * checking it against them.
     */
    public static final int TEXT = 1;
    public static final int IMG = 2;
    public static final int ADD = 3;
    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    public MultipleItem(int itemType, String content) {
        this.itemType = itemType;
        this.content = content;
    }

    public MultipleItem(int itemType, int contentRes) {
        this.itemType = itemType;
        this.contentRes = contentRes;
    }

    public MultipleItem(int itemType, String content, String text) {
        this.itemType = itemType;
        this.content = content;
        this.text = text;
    }

    public MultipleItem(int itemType, int contentRes, String text) {
        this.itemType = itemType;
        this.contentRes = contentRes;
        this.text = text;
    }

    public int getContentRes(){
        return contentRes;
    }
    public void setContentRes(int contentRes){
        this.contentRes = contentRes;
    }

    public String getText(){
        return text;
    }
    public void setText(String text){
        this.text = text;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * There is no setter, so a row's type cannot change after creation.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
