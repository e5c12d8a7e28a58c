/*
 * Serializable holder for a single long id, with a getter and a setter.
 */
package com.zenbevia.vo;

import java.io.Serializable;

/**
 * PDCA 督导本问题，按 id 打开进度
 */
public class ProblemDataXhVo implements Serializable {
    long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
