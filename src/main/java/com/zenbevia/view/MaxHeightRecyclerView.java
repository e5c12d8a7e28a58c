/*
 * A RecyclerView that adds nothing of its own; inflating it from XML goes straight to the
 * RecyclerView constructor.
 */
package com.zenbevia.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 报告条件页的选项列表
 */
public class MaxHeightRecyclerView extends RecyclerView {
    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
