/*
 * Read-only page of task results: an int total and a list of TaskVo rows, which is null until
 * filled.
 */
package com.zenbevia.vo;

import java.util.List;

/**
 * 任务列表一页：total 为总页数
 */
public class TaskDataVo {
    private int total;
    private List<TaskVo> rows;

    public int getTotal() {
        return total;
    }

    public List<TaskVo> getRows() {
        return rows;
    }
}
