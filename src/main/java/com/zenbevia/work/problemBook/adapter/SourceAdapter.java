/*
 * Shows each source string as one row.
 */
package com.zenbevia.work.problemBook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.gk.R;

import java.util.List;

/**
 * 问题来源的各行文字
 */
public class SourceAdapter extends DYSimpleAdapter<String> {

    public SourceAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.source_item;
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        // The cast below requires source_item's root view to be a TextView; a root wrapped in
        // another layout would throw ClassCastException.
        if (convertView == null) convertView = layoutInflater.inflate(getLayoutId(), parent, false);
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
