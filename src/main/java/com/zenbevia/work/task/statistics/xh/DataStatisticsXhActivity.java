/*
 * Shows the PDCA counts for three tabs (待办事项, 改进中, 整改超时): request asks SensoryServer for them with
 * this screen as the callback, and items gives each tab's label with the tag its count is read
 * under.
 */
package com.zenbevia.work.task.statistics.xh;

import com.zenbevia.acaide.sensory.server.SensoryServer;
import com.zenbevia.vo.ComonFilterVo;
import com.zenbevia.work.task.statistics.DataStatisticsActivity;

/**
 * PDCA 督导本数据统计：待办事项、改进中、整改超时的条数
 */
public class DataStatisticsXhActivity extends DataStatisticsActivity {

    @Override
    protected void request(ComonFilterVo filterVo) {
        // The 1 is passed through unchanged and filterVo carries the filters chosen on the screen.
        SensoryServer.getPdcaTabCountMap(filterVo, 1, this);
    }

    @Override
    protected String[][] items() {
        // Each pair is {label, tag}, and the order here is the order the items appear in.
        return new String[][]{{"待办事项", "TAG_BACKLOG"}, {"改进中", "TAG_IMROVING"}, {"整改超时", "TAG_OVERTIME"}};
    }
}
