/*
 * Eagerly created single instance that holds the IM auto-login flag, which is set through
 * setAutoLogin.
 */
package com.zenbevia.tencent.im.login;

/**
 * 腾讯 IM 登录信息
 */
public class UserInfo {
    private static final UserInfo instance = new UserInfo();
    private boolean autoLogin;

    public static UserInfo getInstance() {
        return instance;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
