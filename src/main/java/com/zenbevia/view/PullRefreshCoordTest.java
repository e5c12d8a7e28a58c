/*
 * A CoordinatorLayout that only forwards its XML constructor and adds no behaviour of its own.
 */
package com.zenbevia.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 首页下拉刷新容器
 */
public class PullRefreshCoordTest extends CoordinatorLayout {
    public PullRefreshCoordTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
