/*
 * Wraps one page of tools; rows has no setter and stays null until filled.
 */
package com.zenbevia.vo;

import java.util.List;

/**
 * 工具列表的一页
 */
public class WhohhVo {
    private List<WhohhSumVo> rows;

    public List<WhohhSumVo> getRows() {
        return rows;
    }
}
