/*
 * Root of a department tree; its children take the ChrangeTwoChildren fields through an empty
 * subclass.
 */
package com.zenbevia.work.report.model;

import java.util.List;

/**
 * 科室树的根（院区），children 为一级科室
 */
public class ChrangeBean {
    private List<ChrangeChildren> children;

    public List<ChrangeChildren> getChildren() {
        return children;
    }

    /** 一级科室 */
    public static class ChrangeChildren extends ChrangeTwoChildren {
    }
}
