/*
 * Holds only the row-click callback interface, which receives the clicked row's view and its
 * position.
 */
package com.zenbevia.adapter;

import android.view.View;

/**
 * 列表行点击的回调（行 View，位置）
 */
public class AssessmentAdapter {
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
