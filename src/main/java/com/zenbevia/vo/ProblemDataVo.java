/*
 * Serializable record of one problem: a long id plus title, ward name, creation time and state
 * name as strings. The fields are package-private, so classes in com.zenbevia.vo can set them
 * directly; only id has a setter.
 */
package com.zenbevia.vo;

import java.io.Serializable;

/**
 * 督导问题（老督导本），按 id 打开进度；列表里还有标题、单元、时间、状态
 */
public class ProblemDataVo implements Serializable {
    long id;
    String title;
    String wardName;
    /**
     * Kept as a string and shown as given; nothing here parses it.
     */
    String createTime;
    String stateName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getWardName() {
        return wardName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStateName() {
        return stateName;
    }
}
