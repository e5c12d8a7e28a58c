/*
 * Immutable header of a problem sheet: a title and a list of basic information items; the list is
 * stored as passed, not copied, so later changes to it show through.
 */
package com.zenbevia.work.problems_xh.adapter.bean;

import com.zenbevia.vo.BasicInformationBean;

import java.util.List;

/**
 * 问题单表头：标题与可收起的基本信息
 */
public class ForefrontBean {
    private final String title;
    private final List<BasicInformationBean> list;

    public ForefrontBean(String title, List<BasicInformationBean> list) {
        this.title = title;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public List<BasicInformationBean> getList() {
        return list;
    }
}
