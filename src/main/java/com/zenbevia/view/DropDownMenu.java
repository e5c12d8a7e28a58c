/*
 * A LinearLayout subclass that adds nothing beyond the XML constructor.
 */
package com.zenbevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 报告管理页的筛选下拉菜单
 */
public class DropDownMenu extends LinearLayout {
    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
