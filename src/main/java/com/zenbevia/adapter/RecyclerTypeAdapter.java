/*
 * Left-hand category list built on CommonRecyclerAdapter. It paints the row at thisPosition white
 * and every other row gray. setThisPosition only stores the index, so the caller must notify the
 * adapter before the colors change.
 */
package com.zenbevia.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbevia.gk.R;
import com.zenbevia.vo.JobListVo;

import java.util.List;

/**
 * 问题类别左侧列表：当前类别白底高亮
 */
public class RecyclerTypeAdapter extends CommonRecyclerAdapter<JobListVo> {
    /**
     * Starts at 0, so the first row is highlighted until another index is set.
     */
    private int thisPosition;

    public RecyclerTypeAdapter(Context context, List<JobListVo> list, int layoutId) {
        super(context, list, layoutId);
    }

    public int getThisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    protected void convert(CViewHolder holder, JobListVo item, int position) {
        TextView name = (TextView) holder.getView(R.id.tv_name);
        name.setText(item.getName());
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, position == thisPosition ? R.color.white : R.color.gray));
    }
}
