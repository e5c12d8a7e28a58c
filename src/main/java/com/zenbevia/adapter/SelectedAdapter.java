/*
 * Strip of selected JobListVo names in which tapping an item passes that item and its current
 * adapter position to OnDelete. The adapter removes nothing itself. setList swaps the list
 * reference and redraws every row.
 */
package com.zenbevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.gk.R;
import com.zenbevia.vo.JobListVo;

import java.util.List;

/**
 * 已选问题类别横条：点一项即删除
 */
public class SelectedAdapter extends RecyclerView.Adapter<CViewHolder> {
    private final Context context;
    /**
     * getItemCount calls size() directly with no null check, so list must be non-null both at
     * construction and in setList.
     */
    private List<JobListVo> list;
    private final int layoutId;
    private final OnDelete onDelete;

    public interface OnDelete {
        void onDelete(JobListVo vo, int position);
    }

    public SelectedAdapter(Context context, List<JobListVo> list, int layoutId, OnDelete onDelete) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.onDelete = onDelete;
    }

    public void setList(List<JobListVo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public CViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CViewHolder holder, int position) {
        JobListVo vo = list.get(position);
        ((TextView) holder.getView(R.id.tv_name)).setText(vo.getName());
        // vo is captured at bind time, while the position is read at click time.
        holder.itemView.setOnClickListener(v -> onDelete.onDelete(vo, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
