/*
 * Row holder that remembers each child view after its first lookup by id, so later binds skip
 * findViewById.
 */
package com.zenbevia.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 行：缓存查找过的子 View
 */
public class CViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public CViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        // A null entry counts as not cached, so an id missing from the row is looked up again on
        // every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
