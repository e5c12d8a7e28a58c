/*
 * Read-only holder for one history entry of a problem. The fields are package-private, with
 * getters only and no constructor that takes values, so code in this package or reflection sets
 * them and callers read them through the getters.
 */
package com.zenbevia.work.problemBook.bean;

import java.io.Serializable;

/**
 * 问题的一条历史记录：bizType 1 手卫生报告、2 督查结果、3 督导本；resultId 为对应记录的 id
 */
public class DetailHistoryRecord implements Serializable {
    int bizType;
    String title;
    String createTime;
    /**
     * Long, unlike the int ids beside it, so a result id above the int range survives.
     */
    long resultId;
    String superState;
    String toolsCode;
    int indexLibId;
    int toolsId;
    int taskState;
    int executor;

    public int getBizType() {
        return bizType;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getResultId() {
        return resultId;
    }

    public String getSuperState() {
        return superState;
    }

    public String getToolsCode() {
        return toolsCode;
    }

    public int getIndexLibId() {
        return indexLibId;
    }

    public int getToolsId() {
        return toolsId;
    }

    public int getTaskState() {
        return taskState;
    }

    public int getExecutor() {
        return executor;
    }
}
