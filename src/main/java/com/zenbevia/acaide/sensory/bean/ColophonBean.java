/*
 * Holds one version record: id, version name, change text and creation time, all read-only.
 */
package com.zenbevia.acaide.sensory.bean;

/**
 * 版本更新记录
 */
public class ColophonBean {
    private int id;
    private String versionName;
    private String content;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
