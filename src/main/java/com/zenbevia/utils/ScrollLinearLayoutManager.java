/*
 * A LinearLayoutManager whose vertical scrolling can be switched off, so an outer scrolling
 * container handles the gesture instead.
 */
package com.zenbevia.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 可关掉竖向滚动的 LinearLayoutManager（嵌在外层列表里时用）
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold; with scrolling switched off, the RecyclerView never scrolls vertically
        // on its own.
        return scrollEnabled && super.canScrollVertically();
    }
}
