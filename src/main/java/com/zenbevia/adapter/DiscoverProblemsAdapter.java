/*
 * RecyclerView adapter that shows each BasicInformationBean as two texts in the
 * discover_problem_item layout. The list starts empty and is replaced whole through setDataSource,
 * which maps null to an empty list and redraws every row.
 */
package com.zenbevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.gk.R;
import com.zenbevia.vo.BasicInformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题的基本信息行：标题与内容
 */
public class DiscoverProblemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private List<BasicInformationBean> list = new ArrayList<>();

    public DiscoverProblemsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setDataSource(List<BasicInformationBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the row's
        // views are looked up again on each bind rather than held in the holder.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.discover_problem_item, parent, false)) {
        };
    }

    /**
     * The bean's title goes into tv_department_title and its name into tv_department.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_department_title)).setText(list.get(position).getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_department)).setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
