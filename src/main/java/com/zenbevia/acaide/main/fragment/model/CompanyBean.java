/*
 * Holds one department-and-ward pair with its ids and names, plus an optional list of cell texts
 * for one row.
 */
package com.zenbevia.acaide.main.fragment.model;

import java.util.List;

/**
 * 科室-病区；作为两级列表的子项时 list 为一行里各格的文字
 */
public class CompanyBean {
    /**
     * The two ids can be set but have no getters here, so only the names and the list can be read
     * back.
     */
    private int deptId;
    private String deptName;
    private int wardId;
    private String wardName;
    /**
     * Null until setList is called.
     */
    private List<String> list;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public void setWardId(int wardId) {
        this.wardId = wardId;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
