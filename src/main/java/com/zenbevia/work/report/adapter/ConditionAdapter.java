/*
 * Grid adapter for filter choices with one selected position: setView shows each LabelSuperBean's
 * name, paints the cell at checkPos in the primary color and paints the rest gray.
 */
package com.zenbevia.work.report.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.gk.R;
import com.zenbevia.work.report.model.LabelSuperBean;

import java.util.List;

/**
 * 筛选条件的格子（单选）：checkPos 那一格高亮
 */
public class ConditionAdapter extends DYSimpleAdapter<LabelSuperBean> {
    /**
     * Starts at 0, so the first cell is highlighted until setCheckPos is called; a position
     * outside the list highlights none.
     */
    private int checkPos;

    public ConditionAdapter(Context context, List<LabelSuperBean> list, boolean isRadio) {
        super(context, list);
    }

    public int getCheckPos() {
        return checkPos;
    }

    public void setCheckPos(int checkPos) {
        this.checkPos = checkPos;
        // Redraws every cell, so the old selection loses its colors.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.condition_item;
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, which is why color, background and selected state are all set
        // on every bind.
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(), parent, false);
        }
        TextView tv = (TextView) convertView;
        tv.setText(getItem(position).getName());
        boolean checked = position == checkPos;
        tv.setSelected(checked);
        tv.setTextColor(ContextCompat.getColor(context, checked ? R.color.white : R.color.text_dark));
        tv.setBackgroundResource(checked ? R.color.colorPrimary : R.color.light_gray);
        return convertView;
    }
}
