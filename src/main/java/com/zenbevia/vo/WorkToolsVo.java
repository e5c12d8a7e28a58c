/*
 * Mutable group holder whose setters replace the name and the list; the list is kept by reference
 * and is not copied.
 */
package com.zenbevia.vo;

import java.util.List;

/**
 * 工具分组：组名与组内工具
 */
public class WorkToolsVo {
    private String groupName;
    private List<TaskTypePopVo> list;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<TaskTypePopVo> getList() {
        return list;
    }

    public void setList(List<TaskTypePopVo> list) {
        this.list = list;
    }
}
