/*
 * A ListView that reports the full height of all its rows during measuring, so that a scrolling
 * parent gives it all the room it needs.
 */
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

    /** 按全部行的高度量，自己不滚动 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec without touching the mode
        // bits, and AT_MOST lets ListView add up every row up to that size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
