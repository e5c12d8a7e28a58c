package com.zenbevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 里的列表
 */
public class MeasureListView extends ListView {
    public MeasureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
