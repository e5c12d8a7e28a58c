/*
 * Binds ScoreModel names into single TextView cells and marks at most one cell as selected;
 * changeState moves the mark and redraws the whole list.
 */
package com.zenbevia.work.checklist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.gk.R;
import com.zenbevia.work.checklist.model.ScoreModel;

import java.util.List;

/**
 * 打分选项格子：单选，选中项高亮
 */
public class SeletItemAdapter extends DYSimpleAdapter<ScoreModel> {
    /**
     * -1 means no cell is selected, because no position can match it.
     */
    private int selected = -1;

    public SeletItemAdapter(Context context, List<ScoreModel> list) {
        super(context, list);
    }

    public void changeState(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.selet_item;
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given; the layout root must itself be a TextView,
        // since it is cast directly.
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(), parent, false);
        }
        TextView tv = (TextView) convertView;
        tv.setText(list.get(position).getName());
        tv.setSelected(position == selected);
        return convertView;
    }
}
