/*
 * Mutable contact record shared by contact search results and IM friends, with plain getters and
 * setters for profile fields, highlight originals, IM status and two UI flags.
 */
package com.zenbevia.work.report.model;

import java.io.Serializable;

/**
 * 通讯录联系人（院内搜索结果与 IM 好友）：orig* 为高亮前的原文；isTxUser 1 为已开通 IM，isTxFriend 为好友关系（空为未查，0 未加，1 已加，2 等待验证）
 */
public class FriendChildren implements Serializable {
    /**
     * id is a String here, unlike the int ids in the tree nodes.
     */
    private String id;
    private String userName;
    private String cnName;
    private String mobile;
    private String comName;
    private String postName;
    private String avatar;
    private String nickname;
    private String remark;
    /**
     * These keep the text from before highlighting, so the display fields can hold marked-up
     * copies while the originals stay available.
     */
    private String origCnName;
    private String origRemark;
    private String origMobile;
    /**
     * Primitive, so an absent value is 0 rather than 1.
     */
    private int isTxUser;
    /**
     * Boxed Integer, so null can mean not yet checked, apart from 0; unboxing it into an int
     * without a null check throws.
     */
    private Integer isTxFriend;
    /**
     * UI state, false by default.
     */
    private boolean selected;
    /**
     * True by default, so a new contact starts editable until setEdit(false) is called.
     */
    private boolean edit = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrigCnName() {
        return origCnName;
    }

    public void setOrigCnName(String origCnName) {
        this.origCnName = origCnName;
    }

    public String getOrigRemark() {
        return origRemark;
    }

    public void setOrigRemark(String origRemark) {
        this.origRemark = origRemark;
    }

    public String getOrigMobile() {
        return origMobile;
    }

    public void setOrigMobile(String origMobile) {
        this.origMobile = origMobile;
    }

    public int getIsTxUser() {
        return isTxUser;
    }

    public void setIsTxUser(int isTxUser) {
        this.isTxUser = isTxUser;
    }

    public Integer getIsTxFriend() {
        return isTxFriend;
    }

    /**
     * Accepts null, which resets the state to not checked.
     */
    public void setIsTxFriend(Integer isTxFriend) {
        this.isTxFriend = isTxFriend;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
