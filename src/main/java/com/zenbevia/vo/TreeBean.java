/*
 * Serializable record of one checklist entry that holds both display fields (group name, codes,
 * entry name, ward) and answer state (problem text, suggestion, pictures, per-problem maps). Some
 * fields have only setters (isConfirmSubmit, isTemporarySave, entryResultIdArr, problemMaps) and
 * others only getters, so one object is read from a result and then filled in before it is
 * submitted. The fields are package-private.
 */
package com.zenbevia.vo;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

/**
 * 检查结果里的一个条目（或督导本分组的表头，type 1），也是生成督导本时提交的问题
 */
public class TreeBean implements Serializable {
    String index2Name;
    int oneNumber;
    int type;
    String prefixCode;
    String entryName;
    String entryResultId;
    String existAnswer;
    String suggest;
    String wardName;
    int toolsId;
    /**
     * A string flag, unlike isTemporarySave, which is an int.
     */
    String isConfirmSubmit;
    int isTemporarySave;
    /**
     * An array, so it is serialized along with the object; null until setEntryResultIdArr is
     * called.
     */
    String[] entryResultIdArr;
    /**
     * Starts null like problemMaps; a list has to be set before anything can be added to it.
     */
    List<LocalMedia> answerAttachmentList;
    /**
     * Each ProblemMapsVo carries its own picture list, separate from answerAttachmentList.
     */
    List<ProblemMapsVo> problemMaps;

    public String getIndex2Name() {
        return index2Name;
    }

    public void setIndex2Name(String index2Name) {
        this.index2Name = index2Name;
    }

    public int getOneNumber() {
        return oneNumber;
    }

    public void setOneNumber(int oneNumber) {
        this.oneNumber = oneNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrefixCode() {
        return prefixCode;
    }

    public String getEntryName() {
        return entryName;
    }

    public String getEntryResultId() {
        return entryResultId;
    }

    public String getExistAnswer() {
        return existAnswer;
    }

    public void setExistAnswer(String existAnswer) {
        this.existAnswer = existAnswer;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public void setIsConfirmSubmit(String isConfirmSubmit) {
        this.isConfirmSubmit = isConfirmSubmit;
    }

    public void setIsTemporarySave(int isTemporarySave) {
        this.isTemporarySave = isTemporarySave;
    }

    public void setEntryResultIdArr(String[] entryResultIdArr) {
        this.entryResultIdArr = entryResultIdArr;
    }

    public List<LocalMedia> getAnswerAttachmentList() {
        return answerAttachmentList;
    }

    public void setAnswerAttachmentList(List<LocalMedia> answerAttachmentList) {
        this.answerAttachmentList = answerAttachmentList;
    }

    public void setProblemMaps(List<ProblemMapsVo> problemMaps) {
        this.problemMaps = problemMaps;
    }
}
