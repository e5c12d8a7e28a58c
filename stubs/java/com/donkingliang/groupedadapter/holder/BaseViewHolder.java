// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): the holder of its rows.
package com.donkingliang.groupedadapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lacks the library holder's view lookup and setter helpers.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
