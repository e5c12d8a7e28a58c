/*
 * Callback pair for a list row: one for a tap on a view, one for removal at a position.
 */
package com.zenbevia.adapter;

import android.view.View;

/**
 * 列表行点击与删除
 */
public interface OnItemClick {
    void OnItemClick(int position, View v);

    void OnremoveUserByQccenter(int position);
}
