package com.zenbevia.work.report.model;

/**
 * 报告查询条件
 */
public class SearchManageBean {
}
