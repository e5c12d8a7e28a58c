/*
 * Holds one points record with its description, points value and time, all kept as strings; it is
 * serializable so it can travel in an intent.
 */
package com.zenbevia.acaide.sensory.bean;

import java.io.Serializable;

/**
 * 积分（橄榄）记录的一行：说明、分值、时间
 */
public class Node implements Serializable {
    String content;
    String integral;
    String createTime;

    public String getContent() {
        return content;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCreateTime() {
        return createTime;
    }
}
