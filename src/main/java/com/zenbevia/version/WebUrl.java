package com.zenbevia.version;

/**
 * 服务器地址与版本开关
 */
public class WebUrl {
    /** 服务器地址：系统属性 gk.server.url，未设置时为本机 */
    public static final String SERVER = System.getProperty("gk.server.url", "http://localhost:8086/");
    /** 版本详情页 */
    public static final String APP_UPDATE = SERVER + "h5/versionDetail";
    /** 客服（意见反馈）页 */
    public static final String MY_CUSTOMER_URL = SERVER + "h5/customerService";
    /** 找资料页，后接 toolsId */
    public static final String MORE_DATA_URL = SERVER + "h5/moreData?toolsId=";

    /** 管控版 */
    public static boolean isControl = false;
    /** 大众版 */
    public static boolean isDayz = false;
}
