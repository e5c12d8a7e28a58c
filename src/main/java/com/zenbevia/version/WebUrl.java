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
    /** 督导本应知应会页 */
    public static final String NEED_KNOW_URL = SERVER + "h5/needKnow";
    /** 手卫生报告页 */
    public static final String HAND_REPORT_URL = SERVER + "h5/handReport";
    /** 环境卫生（HJWB）检查详情页 */
    public static final String HJWB_DETAILS_KS = SERVER + "h5/hjwbDetails";
    /** 督查任务条目页 */
    public static final String TASK_LIST = SERVER + "h5/taskList";

    /** 图片下载地址，后接图片的相对路径 */
    public static final String PIC_DOWNLOAD_URL = SERVER + "file/download/";
    /** 图片全路径前缀，后接图片的相对路径 */
    public static final String FULL_PIC = PIC_DOWNLOAD_URL;

    /** 管控版 */
    public static boolean isControl = false;
    /** 大众版 */
    public static boolean isDayz = false;
}
