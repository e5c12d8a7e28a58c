/*
 * One node of a department tree, used for departments, wards and users alike. The three child
 * lists hold each kind of descendant, and the setters let code that walks the tree copy parent
 * details, such as branch, unit and department, onto each node.
 */
package com.zenbevia.work.report.model;

import java.io.Serializable;
import java.util.List;

/**
 * 科室树节点：科室（children）、病区（wards）、人员（userList）同用此类，摊平时补上所属信息
 */
public class ChrangeTwoChildren implements Serializable {
    private int id;
    private int pId;
    private String name;
    private String inpatientArea;
    /**
     * Each list is null when nothing filled it, so callers must check before walking it.
     */
    private List<ChrangeTwoChildren> children;
    private List<ChrangeTwoChildren> wards;
    private List<ChrangeTwoChildren> userList;
    /**
     * Set-only here; nothing in this class reads it.
     */
    private String TYPE;
    private String deptName;
    /**
     * deptId, quickId, quickName, branchId, branchName and userId have setters but no getters in
     * this class.
     */
    private int deptId;
    private int unitId;
    private int quickId;
    private String quickName;
    private int branchId;
    private String branchName;
    private int comId;
    private String comName;
    private int userId;
    private String unitName;
    private String userName;
    private String cnName;
    private String avatar;

    public int getId() {
        return id;
    }

    /**
     * pId is also writable, so a node's parent id can be set after parsing.
     */
    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public String getInpatientArea() {
        return inpatientArea;
    }

    public List<ChrangeTwoChildren> getChildren() {
        return children;
    }

    public List<ChrangeTwoChildren> getWards() {
        return wards;
    }

    public List<ChrangeTwoChildren> getUserList() {
        return userList;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setQuickId(int quickId) {
        this.quickId = quickId;
    }

    public void setQuickName(String quickName) {
        this.quickName = quickName;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUserName() {
        return userName;
    }

    public String getCnName() {
        return cnName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComName() {
        return comName;
    }
}
