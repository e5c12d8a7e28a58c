/*
 * Read-only tool record with getters only and no constructor arguments, so every field stays 0 or
 * null unless something fills it reflectively.
 */
package com.zenbevia.vo;

/**
 * 医院购买的一个工具：linkType 为 APP 时按 toolsCode 打开本地页面，否则打开 url
 */
public class WhohhSumVo {
    private int toolsId;
    private String toolsName;
    private String toolsCode;
    private String linkType;
    private String url;

    public int getToolsId() {
        return toolsId;
    }

    public String getToolsName() {
        return toolsName;
    }

    public String getToolsCode() {
        return toolsCode;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getUrl() {
        return url;
    }
}
