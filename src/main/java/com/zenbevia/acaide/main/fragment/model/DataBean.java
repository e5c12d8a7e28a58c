/*
 * Holds one statistic as a key name and its current value, both kept as strings.
 */
package com.zenbevia.acaide.main.fragment.model;

/**
 * 统计图例项：name 为指标键（TxErrConstants.cicleName/cicleCur），cur 为数值
 */
public class DataBean {
    private String name;
    private String cur;

    public String getName() {
        return name;
    }

    public String getCur() {
        return cur;
    }
}
