package com.zenbevia.work.report.model;

import java.io.Serializable;
import java.util.List;

/**
 * 报告查询条件
 */
public class SearchManageBean implements Serializable {
    private List<Integer> indexLibIdList;
    private List<ToolBean> indexLibId;

    public List<Integer> getIndexLibIdList() {
        return indexLibIdList;
    }

    public void setIndexLibIdList(List<Integer> indexLibIdList) {
        this.indexLibIdList = indexLibIdList;
    }

    public List<ToolBean> getIndexLibId() {
        return indexLibId;
    }

    public void setIndexLibId(List<ToolBean> indexLibId) {
        this.indexLibId = indexLibId;
    }
}
