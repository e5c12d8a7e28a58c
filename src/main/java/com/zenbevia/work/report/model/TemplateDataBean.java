package com.zenbevia.work.report.model;

/**
 * 模板数据
 */
public class TemplateDataBean {
}
