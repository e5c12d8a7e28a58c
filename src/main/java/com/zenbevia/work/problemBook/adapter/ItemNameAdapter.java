/*
 * Binds a problem's history records to rows showing each record's title and creation time.
 */
package com.zenbevia.work.problemBook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.gk.R;
import com.zenbevia.work.problemBook.bean.DetailHistoryRecord;

import java.util.List;

/**
 * 问题的历史记录：名称与时间
 */
public class ItemNameAdapter extends DYSimpleAdapter<DetailHistoryRecord> {

    public ItemNameAdapter(Context context, List<DetailHistoryRecord> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.history_record_item;
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        // Reuses recycled rows and overwrites both texts on every bind, so values from an earlier
        // record never remain.
        if (convertView == null) convertView = layoutInflater.inflate(getLayoutId(), parent, false);
        ((TextView) findView(convertView, R.id.tv_title)).setText(getItem(position).getTitle());
        ((TextView) findView(convertView, R.id.tv_time)).setText(getItem(position).getCreateTime());
        return convertView;
    }
}
