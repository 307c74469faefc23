/*
 * Wraps a UserInfo as an entry for an index-bar list; getTarget supplies the name string that the
 * BaseIndexPinyinBean base class indexes by pinyin.
 */
package com.fenlalor.pcn.entity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.utils.PBelieveHelper;

public class GroupMember extends BaseIndexPinyinBean {
    private UserInfo mUserInfo;

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    @Override
    public String getTarget() {

        // The name is read from the wrapped UserInfo, so setUserInfo must be called before the
        // list is indexed.
        return PBelieveHelper.getName(mUserInfo);
    }
}
