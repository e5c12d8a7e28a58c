/*
 * Html calls this only for tags it does not handle itself. Closing tr and hr add a newline and
 * closing td adds a space; every other tag is dropped and its text is kept.
 */
package com.zenbevia.work.checklist.util;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * 学习内容里 Html 不认识的表格与分隔线：行尾与 hr 换行，单元格之间空格；其他标签只留文字
 */
public class MyTagHandler implements Html.TagHandler {
    /**
     * The context is accepted but not stored.
     */
    public MyTagHandler(Context context) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!opening && ("tr".equalsIgnoreCase(tag) || "hr".equalsIgnoreCase(tag))) {
            output.append('\n');
        } else if (!opening && "td".equalsIgnoreCase(tag)) {
            output.append(' ');
        }
    }
}
