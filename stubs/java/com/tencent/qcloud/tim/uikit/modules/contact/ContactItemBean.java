// Stand-in for Tencent TUIKit's ContactItemBean: one row of a contact list (a friend, a blocked user, a
// group or a fixed entry).
package com.tencent.qcloud.tim.uikit.modules.contact;

import java.io.Serializable;

public class ContactItemBean implements Serializable {
    private String id;
    private String remark;
    private String nickname;
    private String avatarurl;
    private boolean isGroup;
    private boolean isSelected;
    private boolean isEnable = true;
    private boolean isTop;
    private String baseIndexTag;
    private String heideText;
    private String groupType;
    private String buttomText;

    public ContactItemBean() {
    }

    public ContactItemBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public ContactItemBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    public ContactItemBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public String getHeideText() {
        return heideText;
    }

    public void setHeideText(String heideText) {
        this.heideText = heideText;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getButtomText() {
        return buttomText;
    }

    public void setButtomText(String buttomText) {
        this.buttomText = buttomText;
    }
}
