/*
 * Mutable search-history entry pairing a user name with a display name; both stay null until they
 * are set.
 */
package com.zenbevia.vo;

/**
 * 通讯录搜索历史：一位联系人
 */
public class ContactSearchCache {
    private String userName;
    private String origCnName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrigCnName() {
        return origCnName;
    }

    public void setOrigCnName(String origCnName) {
        this.origCnName = origCnName;
    }
}
