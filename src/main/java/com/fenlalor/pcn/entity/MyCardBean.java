/*
 * Groups a titled list of card entries, each with an int icon and a name, as a Serializable bean.
 */
package com.fenlalor.pcn.entity;

import java.io.Serializable;
import java.util.List;

public class MyCardBean  implements Serializable {

    public String title;
    /**
     * Public as well as reachable through accessors, so direct writes bypass setCardItemList.
     */
    public List<CardItem> CardItemList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CardItem> getCardItemList() {
        return CardItemList;
    }

    public void setCardItemList(List<CardItem> cardItemList) {
        CardItemList = cardItemList;
    }

    /**
     * CardItem must stay Serializable, because a list of them is a field of the Serializable outer
     * bean; otherwise serializing MyCardBean throws NotSerializableException.
     */
    public static class CardItem implements Serializable {
        public int CardItemIcon;
        public String CardItemName;

        public int getCardItemIcon() {
            return CardItemIcon;
        }

        public void setCardItemIcon(int cardItemIcon) {
            CardItemIcon = cardItemIcon;
        }

        public String getCardItemName() {
            return CardItemName;
        }

        public void setCardItemName(String cardItemName) {
            CardItemName = cardItemName;
        }
    }
}
