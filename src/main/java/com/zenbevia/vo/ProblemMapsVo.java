/*
 * Serializable record of one problem inside a report: the problem text, the suggestion and the
 * attached pictures. All fields start null; ProblemIssueView.setData replaces a null picture list
 * with an empty one before it builds its adapter.
 */
package com.zenbevia.vo;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

/**
 * 督导本里的一个问题：存在问题、整改建议、图片
 */
public class ProblemMapsVo implements Serializable {
    String existProblem;
    String suggest;
    /**
     * Serializing this object also writes the list and every item in it, so both have to be
     * Serializable or writing fails.
     */
    List<LocalMedia> answerAttachmentList;

    public String getExistProblem() {
        return existProblem;
    }

    public void setExistProblem(String existProblem) {
        this.existProblem = existProblem;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public List<LocalMedia> getAnswerAttachmentList() {
        return answerAttachmentList;
    }

    public void setAnswerAttachmentList(List<LocalMedia> answerAttachmentList) {
        this.answerAttachmentList = answerAttachmentList;
    }
}
