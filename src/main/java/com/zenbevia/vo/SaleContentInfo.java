/*
 * Write-only holder for a paged request: a list of goods ids, a page number and a row count. page
 * and rows are 0 until set.
 */
package com.zenbevia.vo;

import java.util.List;

/**
 * 工具列表的请求：已购商品 id、页码、每页条数
 */
public class SaleContentInfo {
    private List<Integer> saleGoodIds;
    private int page;
    private int rows;

    public void setSaleGoodIds(List<Integer> saleGoodIds) {
        this.saleGoodIds = saleGoodIds;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
