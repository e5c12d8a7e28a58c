/*
 * A tree node for job types, stored in the job_db2 table through xUtils annotations and also
 * Serializable. Each node holds a string id, name, parentId, a child list, a selection flag,
 * numeric answerType and answerSubType codes with their display names, and a task count. equals
 * treats two nodes as the same when both codes match and are non-zero, or when their names match
 * and are non-empty.
 */
package com.zenbevia.vo;

import com.zenbevia.utils.AbStrUtil;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "job_db2")
public class JobListVo implements Serializable {
    /**
     * The integer _id column is the table key, separate from the string id field below.
     */
    @Id(column = "_id")
    private int _id;

    private String id;
    private String name;
    private String parentId;
    /**
     * Stays null until setChildren runs; after that it is never null.
     */
    private List<JobListVo> children;
    private boolean isSelected;
    private String remark;


    /**
     * equals treats zero as no code, so a node with answerType 0 can match others only by name.
     */
    private int answerType;
    private int answerSubType;
    private String answerTypeName;
    private String answerSubTypeName;
    private String dictExt1;
    private int taskNum;

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<JobListVo> getChildren() {
        return children;
    }

    public void setChildren(List<JobListVo> children) {
        // A null argument is replaced by a new empty ArrayList, so after any setChildren call
        // getChildren returns a non-null list.
        if (null == children) children = new ArrayList<>();
        this.children = children;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public int getAnswerSubType() {
        return answerSubType;
    }

    public void setAnswerSubType(int answerSubType) {
        this.answerSubType = answerSubType;
    }

    public String getAnswerTypeName() {
        return answerTypeName;
    }

    public String getAnswerSubTypeName() {
        return answerSubTypeName;
    }

    public void setAnswerTypeName(String answerTypeName) {
        this.answerTypeName = answerTypeName;
    }

    public void setAnswerSubTypeName(String answerSubTypeName) {
        this.answerSubTypeName = answerSubTypeName;
    }

    public String getDictExt1() {
        return dictExt1;
    }

    public void setDictExt1(String dictExt1) {
        this.dictExt1 = dictExt1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a plain JobListVo.
        if (o == null || getClass() != o.getClass()) return false;
        JobListVo jobListVo = (JobListVo) o;
        // For example, codes 2/5 on both sides with names "A" and "B" are equal through the code
        // branch. Codes 0/0 with names "A" and "A" fail the code branch but match by name. Codes
        // 2/5 against 2/6 with different names are not equal. Names are compared exactly,
        // including case.
        return ((answerType != 0 &&
                answerType == jobListVo.answerType)
                &&
                (answerSubType != 0 &&
                        answerSubType == jobListVo.answerSubType))
                ||
                ((!AbStrUtil.isEmpty(name) &&
                        !AbStrUtil.isEmpty(jobListVo.getName()) &&
                        name.equals(jobListVo.getName())));
    }

    /**
     * Entries can be equal by codes alone or by name alone, so neither may feed the hash; all
     * entries share one, which keeps equal entries together in hash sets and maps.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
