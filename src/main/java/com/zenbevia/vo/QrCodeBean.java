/*
 * Mutable Serializable payload behind a QR code: a source tag, a content string, a boxed timestamp
 * and a group name. All four fields start null.
 */
package com.zenbevia.vo;

import java.io.Serializable;

/**
 * 二维码内容：source 为 user（content 为用户）或 group（content 为群 id，timeSp 为生成时间，秒）
 */
public class QrCodeBean implements Serializable {
    private String source;
    private String content;
    /**
     * A Long, so it is null until set; unboxing a null into long throws NullPointerException, so
     * check it before using it as a number.
     */
    private Long timeSp;
    private String groupName;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTimeSp() {
        return timeSp;
    }

    public void setTimeSp(Long timeSp) {
        this.timeSp = timeSp;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
