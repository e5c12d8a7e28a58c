// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): the base's contract of
// groups with header, children and footer. The app's only subclass (BaseTreeRVAdapter) serves its rows
// itself, so the stand-in holds no row logic.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * The library's adapter maps flat positions to header, child and footer rows itself; this stub
 * implements no RecyclerView.Adapter methods.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);
}
