/*
 * Holds one inspection sheet as received: ids, names, tool details, score and counts, and flags
 * for the common list and cloud sheets. Every field is read through a getter. Only isCommon has a
 * setter, so it is the one flag changed on the client, for example when a sheet is added to or
 * removed from the common list.
 */
package com.zenbevia.acaide.main.fragment.model;

/**
 * 督查表（指标库）：本院或平台的一张查核表
 */
public class TheUseBean {
    private int indexLibId;
    private int toolsId;
    private String indexName;
    /** 督查内容类型，原样交给督查页 */
    private int ctxType;
    /** 1 为我的常用 */
    private int isCommon;
    /** 非 0 为可引用的云端表 */
    private Integer isCan;
    /**
     * Kept as a float, unlike the integer counts that follow.
     */
    private float indexScore;
    private int indexUseCount;
    private int indexEntryCount;
    private String comName;
    private String toolsName;
    /** 工具简称，如 WHOHH */
    private String toolsShort;
    /** 2 为只显示文字内容的工具 */
    private int toolsType;
    /** 来源 */
    private String indexComFrom;
    /** 文字内容 */
    private String indexString;

    /**
     * The sheet's own id; toolsId below names the tool the sheet belongs to.
     */
    public int getIndexLibId() {
        return indexLibId;
    }

    public int getToolsId() {
        return toolsId;
    }

    public String getIndexName() {
        return indexName;
    }

    public int getCtxType() {
        return ctxType;
    }

    public int getIsCommon() {
        return isCommon;
    }

    public void setIsCommon(int isCommon) {
        this.isCommon = isCommon;
    }

    public Integer getIsCan() {
        return isCan;
    }

    public float getIndexScore() {
        return indexScore;
    }

    public int getIndexUseCount() {
        return indexUseCount;
    }

    public int getIndexEntryCount() {
        return indexEntryCount;
    }

    public String getComName() {
        return comName;
    }

    public String getToolsName() {
        return toolsName;
    }

    public String getToolsShort() {
        return toolsShort;
    }

    public int getToolsType() {
        return toolsType;
    }

    public String getIndexComFrom() {
        return indexComFrom;
    }

    public String getIndexString() {
        return indexString;
    }
}
