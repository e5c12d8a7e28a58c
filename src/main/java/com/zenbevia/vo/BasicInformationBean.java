/*
 * Read-only pair of strings, a row title and its content, with no setters.
 */
package com.zenbevia.vo;

/**
 * 一行基本信息：标题与内容
 */
public class BasicInformationBean {
    private String title;
    private String name;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}
