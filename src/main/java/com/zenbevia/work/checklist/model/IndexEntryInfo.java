/*
 * Models one checklist entry as a level-2 tree row: fields that identify it, fields for scoring,
 * and attachments. The evaluation standards are kept twice, as raw JSON text and as a parsed list.
 * Only score, state, the parsed list and remark have setters here; the other fields are read-only.
 * Tree rows take their view type from getLevel, so BaseTreeRVAdapter binds this type as an entry
 * row.
 */
package com.zenbevia.work.checklist.model;

import com.zenbevia.work.checklist.treerecyclerview.vo.TreeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 查核条目：评价方式 evaMethod、条目类型 entryType（1 一票否决）、满分 entryScore、
 * 得分 score（未打分为 null，999 为不适用）、状态 state（0 未查，1 查核中，2 已查）
 */
public class IndexEntryInfo extends TreeItem {
    private int rowNum;
    private String prefixCode;
    private String entryName;
    private int evaMethod;
    private int entryType;
    private Float score;
    private float entryScore;
    private int state;
    /**
     * Starts as an empty list, so a fresh entry reports zero attachments; AswerView reads its size
     * to show the count and to decide whether to show itself.
     */
    private List<Object> fileObjList = new ArrayList<>();
    /** 评价标准，JSON 数组 */
    private String evaluteStadder;
    /**
     * Has no initial value, so it stays null until setEntryEvaluteList is called.
     */
    private List<EntryEvalute> entryEvaluteList;
    /** 选定的评价标准 */
    private String remark;

    public int getRowNum() {
        return rowNum;
    }

    public String getPrefixCode() {
        return prefixCode;
    }

    public String getEntryName() {
        return entryName;
    }

    public int getEvaMethod() {
        return evaMethod;
    }

    public int getEntryType() {
        return entryType;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    /**
     * The primitive is boxed into score, so this overload always leaves a non-null score, which is
     * what marks the entry as scored.
     */
    public void setScore(float score) {
        this.score = score;
    }

    public float getEntryScore() {
        return entryScore;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<Object> getFileObjList() {
        return fileObjList;
    }

    public String getEvaluteStadder() {
        return evaluteStadder;
    }

    public List<EntryEvalute> getEntryEvaluteList() {
        return entryEvaluteList;
    }

    public void setEntryEvaluteList(List<EntryEvalute> entryEvaluteList) {
        this.entryEvaluteList = entryEvaluteList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 2 becomes the row's view type in BaseTreeRVAdapter. getSubTrees is not overridden, so an
     * entry has no children and opening it adds no rows.
     */
    @Override
    public int getLevel() {
        return 2;
    }
}
