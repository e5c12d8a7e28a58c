/*
 * Immutable record of a friend request: who sent it, what they wrote and where it came from, all
 * set once in the constructor. It is Serializable, so it can be put into an Intent or a Bundle.
 */
package com.zenbevia.vo;

import java.io.Serializable;

/**
 * 好友申请：对方、验证信息、来源
 */
public class FriendItem implements Serializable {
    private final String userName;
    private final String addWording;
    private final String addSource;

    /**
     * Nothing is checked, so any argument may be null.
     */
    public FriendItem(String userName, String addWording, String addSource) {
        this.userName = userName;
        this.addWording = addWording;
        this.addSource = addSource;
    }

    public String getUserName() {
        return userName;
    }

    public String getAddWording() {
        return addWording;
    }

    public String getAddSource() {
        return addSource;
    }
}
