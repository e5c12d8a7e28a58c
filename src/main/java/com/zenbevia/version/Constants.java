/*
 * Preference keys and settings shared across the app; the WeChat app id is read from a system
 * property.
 */
package com.zenbevia.version;

public class Constants {
    /** 是否已同意隐私政策 */
    public static final String SP_PRIVACY = "sp_privacy";
    /** 微信开放平台给本应用的 AppID（系统属性 gk.wx.appid，未给出时为空） */
    public static final String WX_APP_ID = System.getProperty("gk.wx.appid", "");
}
