/*
 * Holds the rows of one list page as Node records.
 */
package com.zenbevia.acaide.sensory.bean;

import java.util.List;

/**
 * 分页列表的一页
 */
public class QcCenterListBean {
    List<Node> rows;

    public List<Node> getRows() {
        return rows;
    }
}
