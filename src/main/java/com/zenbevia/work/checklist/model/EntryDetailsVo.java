/*
 * Recursive content node: each item may hold child items in content, which is null unless filled.
 */
package com.zenbevia.work.checklist.model;

import java.util.List;

/**
 * 学习内容：标题、HTML 正文 detailes、下级内容 content
 */
public class EntryDetailsVo {
    private String title;
    private String detailes;
    private List<EntryDetailsVo> content;

    public String getTitle() {
        return title;
    }

    public String getDetailes() {
        return detailes;
    }

    public List<EntryDetailsVo> getContent() {
        return content;
    }
}
