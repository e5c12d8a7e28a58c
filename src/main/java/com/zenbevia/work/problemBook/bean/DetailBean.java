/*
 * Carries the detail of one record as a plain data holder: free text for the problem and
 * suggestion, and numeric codes for business type, ward, tool type and state, each beside a
 * matching display name, plus history entries, attached media and source info. There is no logic
 * here. Every getter returns the stored reference and every setter replaces it, so a list handed
 * to a setter is shared with the caller, not copied. Being Serializable, the whole object graph,
 * lists included, goes through Java object serialization together.
 */
package com.zenbevia.work.problemBook.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

public class DetailBean implements Serializable {
    String suggest;
    String problem;
    /**
     * Primitive codes such as this one default to 0 when never set, so 0 cannot be told apart from
     * an absent value; the boxed answerSubType below can be null instead.
     */
    int bizType;
    String bizTypeName;
    int wardId;
    String wardName;
    int pdcaState;
    int toolsType;
    String toolsTypeName;
    String indexOneName;
    List<DetailHistoryRecord> historyRecord;
    /**
     * The element objects are serialized along with this bean, so Java serialization throws
     * NotSerializableException unless every element type implements Serializable.
     */
    List<LocalMedia> files;
    DetailSourceInfo sourceInfo;

    //答案子类型编码和答案子类型名称
    Integer answerSubType;
    String answerSubTypeName;

    public DetailSourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(DetailSourceInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public String getBizTypeName() {
        return bizTypeName;
    }

    public void setBizTypeName(String bizTypeName) {
        this.bizTypeName = bizTypeName;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }



    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }


    public int getWardId() {
        return wardId;
    }

    public void setWardId(int wardId) {
        this.wardId = wardId;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }


    /**
     * May return null; unboxing the result into an int throws NullPointerException.
     */
    public Integer getAnswerSubType() {
        return answerSubType;
    }

    public void setAnswerSubType(Integer answerSubType) {
        this.answerSubType = answerSubType;
    }

    public String getAnswerSubTypeName() {
        return answerSubTypeName;
    }

    public void setAnswerSubTypeName(String answerSubTypeName) {
        this.answerSubTypeName = answerSubTypeName;
    }

    public int getPdcaState() {
        return pdcaState;
    }

    public void setPdcaState(int pdcaState) {
        this.pdcaState = pdcaState;
    }

    public int getToolsType() {
        return toolsType;
    }

    public void setToolsType(int toolsType) {
        this.toolsType = toolsType;
    }

    public String getToolsTypeName() {
        return toolsTypeName;
    }

    public void setToolsTypeName(String toolsTypeName) {
        this.toolsTypeName = toolsTypeName;
    }

    public List<DetailHistoryRecord> getHistoryRecord() {
        return historyRecord;
    }

    public void setHistoryRecord(List<DetailHistoryRecord> historyRecord) {
        this.historyRecord = historyRecord;
    }

    public List<LocalMedia> getFiles() {
        return files;
    }

    public void setFiles(List<LocalMedia> files) {
        this.files = files;
    }

    public String getIndexOneName() {
        return indexOneName;
    }

    public void setIndexOneName(String indexOneName) {
        this.indexOneName = indexOneName;
    }

    /**
     * Declared apart from the other fields but serialized the same way; like the other int codes
     * it reads 0 until set.
     */
    int toolsId;

    public int getToolsId() {
        return toolsId;
    }

    public void setToolsId(int toolsId) {
        this.toolsId = toolsId;
    }
}
