/*
 * One row of a problem sheet: title, hint and content are fixed at construction, and only the
 * checked state can change, through setChecked.
 */
package com.zenbevia.work.problems_xh.adapter.bean;

/**
 * 问题单的一行：标题、提示、内容（如“指定整改人”）；标题为空的一行是“需负责人确认”开关
 */
public class ContentBean {
    private final String title;
    private final String hint;
    private final String content;
    /**
     * Whether the row may be edited; it is final, so a row's editability is decided when the row
     * is built.
     */
    private final boolean enabled;
    private boolean checked;

    public ContentBean(String title, String hint, String content, boolean enabled, boolean checked) {
        this.title = title;
        this.hint = hint;
        this.content = content;
        this.enabled = enabled;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getContent() {
        return content;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
