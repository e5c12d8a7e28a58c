/*
 * Immutable pair of an id and a name. Implementing Serializable lets it be put into an Intent
 * extra or a Bundle.
 */
package com.zenbevia.vo;

import java.io.Serializable;

/**
 * 页面间传递的 id 与名称（如注销账号时所选项）
 */
public class WebDate implements Serializable {
    private int id;
    private String name;

    public WebDate(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
