/*
 * Read-only search-history entry pairing a key string with an int id.
 */
package com.zenbevia.vo;

/**
 * 督查表搜索历史：搜索词 key 与所在工具 id
 */
public class PlatfromSearchCache {
    private String key;
    private int id;

    public String getKey() {
        return key;
    }

    public int getId() {
        return id;
    }
}
