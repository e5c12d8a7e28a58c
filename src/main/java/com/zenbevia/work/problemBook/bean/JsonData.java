/*
 * Collects the filter values for a list query. These are a time range held as strings, lists of
 * tool-type, index, answer-subtype and ward ids, an optional problem state, a user name and a
 * search type. Fields are private with plain accessors and no validation, so any list may be null
 * or empty when read back.
 */
package com.zenbevia.work.problemBook.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询列表的json参数
 */
public class JsonData implements Serializable {
    /**
     * Kept as strings; no parsing or range check happens here, so an end time earlier than the
     * start passes through unchanged.
     */
    private String startTimeStr;
    private String endTimeStr;
    private List<Integer> toolsTypeList;
    private List<Integer> indexLibArr;
    //答案子类型
    private List<Integer> answerSubTypeList;
    private List<Integer> wardIdList;
    /**
     * Boxed so it can stay null when no state filter is set, unlike searchType, which is 0 until
     * assigned.
     */
    private Integer problemState;
    private String username;
    //查询类型
    private int searchType;

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public List<Integer> getWardIdList() {
        return wardIdList;
    }

    public void setWardIdList(List<Integer> wardIdList) {
        this.wardIdList = wardIdList;
    }

    public List<Integer> getAnswerSubTypeList() {
        return answerSubTypeList;
    }

    public void setAnswerSubTypeList(List<Integer> answerSubTypeList) {
        this.answerSubTypeList = answerSubTypeList;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public List<Integer> getToolsTypeList() {
        return toolsTypeList;
    }

    public void setToolsTypeList(List<Integer> toolsTypeList) {
        this.toolsTypeList = toolsTypeList;
    }

    public List<Integer> getIndexLibArr() {
        return indexLibArr;
    }

    public void setIndexLibArr(List<Integer> indexLibArr) {
        this.indexLibArr = indexLibArr;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getProblemState() {
        return problemState;
    }

    public void setProblemState(Integer problemState) {
        this.problemState = problemState;
    }
}
