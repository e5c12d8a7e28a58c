/*
 * Read-only record of one checklist: its name, the tool it belongs to, a float score and two
 * counts for uses and entries.
 */
package com.zenbevia.vo;

/**
 * 常用督查表 / 督查表搜索结果
 */
public class CommonlyBean {
    private String indexName;
    private String toolsName;
    private float indexScore;
    private int indexUseCount;
    private int indexEntryCount;

    public String getIndexName() {
        return indexName;
    }

    public String getToolsName() {
        return toolsName;
    }

    public float getIndexScore() {
        return indexScore;
    }

    public int getIndexUseCount() {
        return indexUseCount;
    }

    public int getIndexEntryCount() {
        return indexEntryCount;
    }
}
