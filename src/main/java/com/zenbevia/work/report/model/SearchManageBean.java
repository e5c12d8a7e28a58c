/*
 * Mutable holder of report search criteria with plain getters and setters: selected tools and
 * their ids, department selections by key, unit ids, a dimension and a label type, two time pairs
 * and two option lists.
 */
package com.zenbevia.work.report.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 报告查询条件
 */
public class SearchManageBean implements Serializable {
    /**
     * Two views of the selected tools: plain ids here and whole ToolBean items in indexLibId; the
     * setters do not keep them in step.
     */
    private List<Integer> indexLibIdList;
    private List<ToolBean> indexLibId;
    /**
     * Lists of tree nodes grouped under a string key, stored as passed.
     */
    private Map<String, List<ChrangeTwoChildren>> maps;
    private List<Integer> unitIdList;
    /**
     * Boxed, so null stands apart from 0 as not set.
     */
    private Integer dimValue;
    private Integer labelType;
    /**
     * Each bound exists twice, startTime with startTimeStr and endTime with endTimeStr; they are
     * set separately, and neither is derived from the other here.
     */
    private String startTime;
    private String endTime;
    private String startTimeStr;
    private String endTimeStr;
    /**
     * Getters only, so these two lists are filled by reflection or left null.
     */
    private List<LabelSuperBean> labelTypeList;
    private List<LabelSuperBean> supervisionTypeList;

    public List<Integer> getIndexLibIdList() {
        return indexLibIdList;
    }

    public void setIndexLibIdList(List<Integer> indexLibIdList) {
        this.indexLibIdList = indexLibIdList;
    }

    public List<ToolBean> getIndexLibId() {
        return indexLibId;
    }

    public void setIndexLibId(List<ToolBean> indexLibId) {
        this.indexLibId = indexLibId;
    }

    public Map<String, List<ChrangeTwoChildren>> getMaps() {
        return maps;
    }

    public void setMaps(Map<String, List<ChrangeTwoChildren>> maps) {
        this.maps = maps;
    }

    public List<Integer> getUnitIdList() {
        return unitIdList;
    }

    public void setUnitIdList(List<Integer> unitIdList) {
        this.unitIdList = unitIdList;
    }

    public Integer getDimValue() {
        return dimValue;
    }

    public void setDimValue(Integer dimValue) {
        this.dimValue = dimValue;
    }

    public Integer getLabelType() {
        return labelType;
    }

    public void setLabelType(Integer labelType) {
        this.labelType = labelType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public List<LabelSuperBean> getLabelTypeList() {
        return labelTypeList;
    }

    public List<LabelSuperBean> getSupervisionTypeList() {
        return supervisionTypeList;
    }
}
