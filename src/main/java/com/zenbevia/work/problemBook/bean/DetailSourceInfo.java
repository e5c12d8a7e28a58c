/*
 * Read-only holder of the three names that locate where a problem came from; the fields have
 * getters only, so same-package code or reflection fills them.
 */
package com.zenbevia.work.problemBook.bean;

import java.io.Serializable;

/**
 * 问题的来源：表、项、条目
 */
public class DetailSourceInfo implements Serializable {
    String indexOneName;
    String indexName;
    String entryName;

    public String getIndexOneName() {
        return indexOneName;
    }

    public String getIndexName() {
        return indexName;
    }

    public String getEntryName() {
        return entryName;
    }
}
