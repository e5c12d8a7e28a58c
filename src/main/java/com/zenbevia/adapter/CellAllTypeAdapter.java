/*
 * Binds the problem-type rows: a row with an empty parentId is a grey header, and every other row
 * is a white selectable row. The header at thisPosition gets the highlight text colour. The
 * checkbox shows only on selectable rows and only in multi-select mode.
 */
package com.zenbevia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.vo.JobListVo;

import java.util.List;

/**
 * 问题类别右侧列表：无 parentId 的是类别标题行，其余为可选行（多选时带勾选框）
 */
public class CellAllTypeAdapter extends CommonRecyclerAdapter<JobListVo> {
    private final boolean more;
    /**
     * Position of the highlighted header; it starts at 0, so the first row is highlighted if it is
     * a header.
     */
    private int thisPosition;

    public CellAllTypeAdapter(Context context, List<JobListVo> list, boolean more, int layoutId) {
        super(context, list, layoutId);
        this.more = more;
    }

    public int getThisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    protected void convert(CViewHolder holder, JobListVo item, int position) {
        boolean header = AbStrUtil.isEmpty(item.getParentId());
        TextView name = (TextView) holder.getView(R.id.tv_name);
        name.setText(item.getName());
        // Only a header can be highlighted, and non-headers always use black text.
        name.setTextColor(ContextCompat.getColor(context, header && position == thisPosition ? R.color.top_color : R.color.black));
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, header ? R.color.gray : R.color.white));
        CheckBox cbCell = (CheckBox) holder.getView(R.id.cb_cell);
        cbCell.setVisibility(!header && more ? View.VISIBLE : View.GONE);
        // Set on every bind, even while the box is hidden, so a recycled row never keeps another
        // item's check state.
        cbCell.setChecked(item.isSelected());
    }
}
