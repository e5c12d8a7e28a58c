/*
 * Mutable search-history entry for one conversation: a name, a display name, an int type, and the
 * userId of the signed-in user it is filed under. userId has a setter but no getter here.
 */
package com.zenbevia.vo;

/**
 * 好友 / 群搜索历史：一个会话（type 为会话类型），按登录用户 userId 分开存
 */
public class FriendSearchCache {
    private String userName;
    private String origCnName;
    /**
     * 0 until setType is called.
     */
    private int type;
    private String userId;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
