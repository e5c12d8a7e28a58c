/*
 * Generic RecyclerView adapter that inflates every row from one layout id and hands the binding of
 * each item to the subclass's convert. onBindViewHolder calls convert first and then installs a
 * row click listener. That listener reads onItemClickListener only when the row is tapped, so a
 * listener set later through setOnItemClickListener still works for rows that are already bound.
 */
package com.zenbevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView 适配器基类：子类在 convert 里绑定一行，点击行交给 OnItemClickListener
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CViewHolder> {
    protected Context context;
    /**
     * list may be null; getItemCount then reports zero, so no row is ever bound.
     */
    protected List<T> list;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, CViewHolder holder);
    }

    public CommonRecyclerAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected abstract void convert(CViewHolder holder, T item, int position);

    @Override
    public CViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CViewHolder holder, int position) {
        convert(holder, list.get(position), position);
        // The position given to the listener is read at click time through getAdapterPosition
        // rather than taken from bind, so it follows insertions and removals made after binding.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
