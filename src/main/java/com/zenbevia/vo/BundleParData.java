/*
 * A Serializable holder that carries two collections together: a map from String keys to
 * ChrangeTwoChildren lists, and a list of GroupMemberInfo entries kept as deleteData. Both fields
 * are null until their setters run, and the getters return the stored references as they are.
 */
package com.zenbevia.vo;

import com.zenbevia.work.report.model.ChrangeTwoChildren;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BundleParData implements Serializable {
    /**
     * maps 相加和 加删除的部门
     */
    Map<String, List<ChrangeTwoChildren>> maps;
    List<GroupMemberInfo> deleteData;

    public Map<String, List<ChrangeTwoChildren>> getMaps() {
        return maps;
    }

    public void setMaps(Map<String, List<ChrangeTwoChildren>> maps) {
        this.maps = maps;
    }


    public List<GroupMemberInfo> getDeleteData() {
        return deleteData;
    }

    public void setDeleteData(List<GroupMemberInfo> deleteData) {
        this.deleteData = deleteData;
    }
}
