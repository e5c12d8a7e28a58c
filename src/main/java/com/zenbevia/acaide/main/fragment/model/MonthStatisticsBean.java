package com.zenbevia.acaide.main.fragment.model;

/**
 * 月度统计
 */
public class MonthStatisticsBean {
}
