/*
 * Tags a search-screen entry with one of four types and its text.
 */
package com.fenlalor.pcn.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchFlowItem implements MultiItemEntity {

    public static final int TITLE_RECENTLY = 1;
    public static final int TITLE_HOTBOT = 2;
    public static final int ITEM_RECENTLY = 3;
    public static final int ITEM_HOTBOT = 4;
    private int itemType;
    /**
     * Public, so it can also be written directly, bypassing setItemText.
     */
    public String Text;
    public SearchFlowItem(int itemType, String text) {
        this.itemType = itemType;
        Text = text;
    }

    public String getItemText() {
        return Text;
    }

    public void setItemText(String Text) {
        this.Text = Text;
    }

    /**
     * Accepts any int; the mapping to a known type happens in getItemType.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Any value outside the four constants falls back to ITEM_RECENTLY: an itemType of 7 returns
     * 3, while 2 returns TITLE_HOTBOT, which is 2.
     */
    @Override
    public int getItemType() {
        if(itemType==ITEM_RECENTLY){
            return ITEM_RECENTLY;
        }else if(itemType==ITEM_HOTBOT){
            return ITEM_HOTBOT;
        }else if(itemType==TITLE_RECENTLY){
            return TITLE_RECENTLY;
        }else if(itemType==TITLE_HOTBOT){
            return TITLE_HOTBOT;
        }
        return ITEM_RECENTLY;
    }

}
