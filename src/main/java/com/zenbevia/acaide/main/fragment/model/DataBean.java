package com.zenbevia.acaide.main.fragment.model;

/**
 * 统计图例项
 */
public class DataBean {
}
