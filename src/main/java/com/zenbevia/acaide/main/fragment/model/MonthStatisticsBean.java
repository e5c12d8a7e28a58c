/*
 * Holds one statistics period: its display name and the list of indicator entries shown in the
 * home table.
 */
package com.zenbevia.acaide.main.fragment.model;

import java.util.List;

/**
 * 月度统计：一个统计期（statisticsMonType 1 本月、2 上月、3 本年）的各项指标
 */
public class MonthStatisticsBean {
    private String statisticsMonName;
    private List<DataBean> dataList;

    public String getStatisticsMonName() {
        return statisticsMonName;
    }

    public List<DataBean> getDataList() {
        return dataList;
    }
}
