/*
 * Caches child views per row view. The first lookup of an id uses findViewById, and later calls
 * for the same row and id return the view stored in a SparseArray kept in the row's tag.
 */
package com.zenbevia.base;

import android.util.SparseArray;
import android.view.View;

import com.zenbevia.gk.R;

/**
 * ListView 行内控件缓存：以 convertView 的 tag（键 R.id.base_view_holder）保存查找过的子 View
 */
public class BaseViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The cache lives on the row itself, so a recycled convertView keeps its cached children
        // and builds its SparseArray only once.
        SparseArray<View> holder = (SparseArray<View>) view.getTag(R.id.base_view_holder);
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(R.id.base_view_holder, holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
