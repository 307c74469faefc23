/*
 * Wraps a FriendInfo for a pinyin-indexed selectable list, adding selection, group membership,
 * contact-type flags, grade, photo and an initials value.
 */
package com.fenlalor.pcn.entity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.nanchen.wavesidebar.FirstLetterUtil;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.utils.PBelieveHelper;

public class SelectFriendBean extends BaseIndexPinyinBean {

    /**
     * Must be set through setFriendInfo before the index library calls getTarget, since getTarget
     * reads it.
     */
    private  FriendInfo mFriendInfo;

    private boolean isSelector = false;

    private boolean alreadyInGroup = false;

    private String initials;

    /**
     * Defaults to true while isPCNUser defaults to false, so an entry built without setters counts
     * as a mobile-phone entry with isPCNUser false.
     */
    private  boolean isMobilePhone = true;

    private boolean isPCNUser = false;

    private String gradename;

    private String photo = "";

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public boolean isPCNUser() {
        return isPCNUser;
    }

    public void setPCNUser(boolean PCNUser) {
        isPCNUser = PCNUser;
    }

    public String getInitials() {
        return initials;
    }

    /**
     * Takes a name, not initials: it stores FirstLetterUtil.getFirstLetter(name) rather than the
     * argument itself.
     */
    public void setInitials(String name) {
        this.initials = FirstLetterUtil.getFirstLetter(name);
    }

    public boolean isMobilePhone() {
        return isMobilePhone;
    }

    public void setMobilePhone(boolean mobilePhone) {
        isMobilePhone = mobilePhone;
    }

    public FriendInfo getFriendInfo() {
        return mFriendInfo;
    }

    public void setFriendInfo(FriendInfo mFriendInfo) {
        this.mFriendInfo = mFriendInfo;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public boolean isAlreadyInGroup() {
        return alreadyInGroup;
    }

    public void setAlreadyInGroup(boolean alreadyInGroup) {
        this.alreadyInGroup = alreadyInGroup;
    }

    /**
     * The override BaseIndexPinyinBean requires; it supplies PBelieveHelper.getName of the wrapped
     * FriendInfo as the text the index library works from.
     */
    @Override
    public String getTarget() {
        return PBelieveHelper.getName(mFriendInfo);
    }
}
