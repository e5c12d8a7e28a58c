/*
 * Serializable record holding only a title, read through its getter.
 */
package com.zenbevia.vo;

import java.io.Serializable;

/**
 * 有问必答记录
 */
public class SupervisionBean implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
