// Stand-in for Tencent TUIKit's GroupMemberInfo (a group member), carried in BundleParData. Two members
// are equal when their accounts are; a new member is editable (a pick of this session).
package com.tencent.qcloud.tim.uikit.modules.group.member;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {
    private String account;
    private String nickName = "";
    private String nameCard = "";
    private String iconUrl;
    private String comName;
    private boolean edit = true;
    private boolean checked;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GroupMemberInfo && String.valueOf(account).equals(String.valueOf(((GroupMemberInfo) o).account));
    }

    @Override
    public int hashCode() {
        return String.valueOf(account).hashCode();
    }
}
