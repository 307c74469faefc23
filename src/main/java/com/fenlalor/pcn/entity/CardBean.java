package com.fenlalor.pcn.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * An entry in a multi-type list adapter; getItemType decides which layout it gets.
 */
public class CardBean implements Serializable, MultiItemEntity {

    public static final int TYPE_CARD = 0;
    public static final int TYPE_ADD_CARD = 1;

    private int itemType;
    public int CardIcon;
    public String CardName;

    /**
     * Defaults to an ordinary card.
     */
    public CardBean(int Img, String Title) {
        this(TYPE_CARD,Img, Title);
    }


    public CardBean(int type, int Img, String Title) {
        this.CardIcon = Img;
        this.CardName = Title;
        this.itemType = type;
    }


    public int getCardIcon() {
        return CardIcon;
    }

    public void setCardIcon(int cardIcon) {
        CardIcon = cardIcon;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }



    /**
     * Any itemType other than TYPE_ADD_CARD is treated as TYPE_CARD, so unknown values still map
     * to a valid layout.
     */
    @Override
    public int getItemType() {
        if (itemType==TYPE_CARD){
            return TYPE_CARD;
        }else if (itemType==TYPE_ADD_CARD){
            return TYPE_ADD_CARD;
        }

        return TYPE_CARD;
    }
}
