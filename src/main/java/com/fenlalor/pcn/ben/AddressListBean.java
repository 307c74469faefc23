/*
 * Holds one contact entry: node code and id, name, mobile number, grade, display name, photo
 * strings and two flags, plus a nickname from which a pinyin string and a one-letter index key are
 * derived. setNickname runs createSeachKey, which fills nicknamePinyin and searchKey from the new
 * name, while their own setters overwrite them with no derivation. getFilterKey joins nickname and
 * pinyin into the text the IFilterModel filter matches against.
 */
package com.fenlalor.pcn.ben;

import android.text.TextUtils;

import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.IFilterModel;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.PinyinHelper;

import java.io.Serializable;

public class AddressListBean implements Serializable, IFilterModel {
    private static final long serialVersionUID = 1L;
    /**
     * NodeCode	string
     * NodeId	string
     */
    private String NodeCode;
    private String NodeId;

    public boolean isShowPcnIconFromNetwork() {
        return isShowPcnIconFromNetwork;
    }

    public String getNodeCode() {
        return NodeCode;
    }

    public void setNodeCode(String nodeCode) {
        NodeCode = nodeCode;
    }

    public String getNodeId() {
        return NodeId;
    }

    public void setNodeId(String nodeId) {
        NodeId = nodeId;
    }

    public void setShowPcnIconFromNetwork(boolean showPcnIconFromNetwork) {
        isShowPcnIconFromNetwork = showPcnIconFromNetwork;
    }

    /**
     * Package-private flag with public accessors above; defaults to false until set.
     */
    boolean isShowPcnIconFromNetwork;
    /**
     * 节点名称
     * 类型	string
     */
    private String NodeName;
    /**
     * 联系电话
     * 类型	string
     */
    private String Mobileno;

    private int Gradeid;

    private String ShowName;
    private String AppPhoto;
    private String GradePhoto;


    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String nodeName) {
        NodeName = nodeName;
    }

    public String getMobileno() {
        return Mobileno;
    }

    public void setMobileno(String mobileno) {
        Mobileno = mobileno;
    }

    public int getGradeid() {
        return Gradeid;
    }

    public void setGradeid(int gradeid) {
        Gradeid = gradeid;
    }

    public String getShowName() {
        return ShowName;
    }

    public void setShowName(String showName) {
        ShowName = showName;
    }

    public String getAppPhoto() {
        return AppPhoto;
    }

    public void setAppPhoto(String appPhoto) {
        AppPhoto = appPhoto;
    }

    public String getGradePhoto() {
        return GradePhoto;
    }

    public void setGradePhoto(String gradePhoto) {
        GradePhoto = gradePhoto;
    }

    /**
     * Converts the name to pinyin with an empty separator and reduces its first character to the
     * key: uppercase letters stay, lowercase ones move down 32 code points to uppercase ('z' 122
     * becomes 'Z' 90), '★' stays, anything else becomes '#'. An empty or null pinyin result also
     * gives '#'. A null or empty name changes nothing, so the earlier pinyin and key are kept.
     */
    private final void createSeachKey(String userFullName) {
        if (!TextUtils.isEmpty(userFullName)) {
            nicknamePinyin = PinyinHelper.getInstance().getPinyins(userFullName, "");
            if (nicknamePinyin == null || nicknamePinyin.length() <= 0) {
                searchKey = '#';
            } else {
                char key = nicknamePinyin.charAt(0);
                // Empty branch: an uppercase first letter is already the key.
                if (key >= 'A' && key <= 'Z') {
                } else if (key >= 'a' && key <= 'z') {
                    key = (char) (key - 32);
                } else if (key == '★') {
                    // '★' passes through unchanged instead of being mapped to '#'.
                    key = '★';
                } else {
                    key = '#';
                }
                searchKey = key;
            }
        }
    }

    private String nickname;
    private String nicknamePinyin;     /* 昵称对应拼音 */
    private char searchKey;            /* 搜索多匹配字符 */

    public String getNickname() {
        return nickname;
    }

    /**
     * Use this rather than the field so pinyin and search key follow the new name.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
        createSeachKey(nickname);
    }

    public String getNicknamePinyin() {
        return nicknamePinyin;
    }

    /**
     * Overwrites the pinyin without recomputing searchKey, so the two can disagree afterwards.
     */
    public void setNicknamePinyin(String nicknamePinyin) {
        this.nicknamePinyin = nicknamePinyin;
    }

    public char getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(char searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Kept apart from AppPhoto and GradePhoto; nothing here copies between them.
     */
    String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Separate from NodeName, ShowName and nickname; setting one leaves the others as they were.
     */
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Separate from Mobileno; the two are never synced here.
     */
    String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    boolean isPcn;

    public boolean isPcn() {
        return isPcn;
    }

    public void setPcn(boolean pcn) {
        isPcn = pcn;
    }

    @Override
    public String getFilterKey() {
        return getNickname() + getNicknamePinyin();
    }
}
