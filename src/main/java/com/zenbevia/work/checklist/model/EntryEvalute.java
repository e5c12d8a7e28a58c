/*
 * Holds one evaluation standard's text; only a getter for content is defined here.
 */
package com.zenbevia.work.checklist.model;

/**
 * 条目的一条评价标准（evaluteStadder 数组的一项）
 */
public class EntryEvalute {
    private String content;

    public String getContent() {
        return content;
    }
}
