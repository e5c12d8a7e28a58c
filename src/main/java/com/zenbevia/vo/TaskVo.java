/*
 * A task record mapped to a local table by the xUtils DB annotations and also used for server
 * lists. task_id is the primary key column and the only basis of equality, so a task read from the
 * local table and one from the server with the same id count as the same task. Only status and
 * failNum have setters; every other field is read-only here.
 */
package com.zenbevia.vo;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 手卫生任务。本地库表 hand_task 与服务器列表共用。
 * 状态：1 待提交，2 编辑中，3 已保存，4 上传失败（5 次失败），5 已提交。
 */
@Table(name = "hand_task")
public class TaskVo implements Serializable {
    /**
     * task_id is the primary key column of the local table.
     */
    @Id(column = "task_id")
    private int task_id;
    /** 填写人手机号 */
    private String mobile;
    private int status;
    /**
     * An int that starts at 0; setFailNum replaces it, and nothing here increments it.
     */
    private int failNum;
    /** 工具编码，如 WHOHH */
    private String type;
    private int deptId;
    private String deptName;
    private int wardId;
    private String wardName;
    private String taskType;
    private String taskTypeName;
    private int checkType;
    /** yyyy-MM-dd HH:mm:ss */
    private String taskTime;

    public int getTask_id() {
        return task_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFailNum() {
        return failNum;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }

    public String getType() {
        return type;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getWardName() {
        return wardName;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getTaskTime() {
        return taskTime;
    }

    /** 同一任务：任务 id 相同 */
    @Override
    public boolean equals(Object o) {
        // Only task_id is compared, e.g. two rows with id 7 and different statuses are equal, so
        // list contains and remove treat them as one task.
        return o instanceof TaskVo && ((TaskVo) o).task_id == task_id;
    }

    @Override
    public int hashCode() {
        // Returning task_id keeps hashCode consistent with equals.
        return task_id;
    }
}
