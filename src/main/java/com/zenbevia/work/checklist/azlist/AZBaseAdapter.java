/*
 * Holds the rows of an A–Z list, each tagged with its letters; subclasses bind the views, while
 * the side bar and the title decoration read letters by position from here.
 */
package com.zenbevia.work.checklist.azlist;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A–Z 列表的适配器基类：按首字母分组的数据
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList) {
        mDataList = dataList;
    }

    public void setDataList(List<AZItemEntity<T>> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public String getSortLetters(int position) {
        return mDataList.get(position).getSortLetters();
    }

    /** 该字母首次出现的位置，没有时为 -1 */
    public int getSortLettersFirstPosition(String letters) {
        // Scans linearly from the top, so with grouped data it finds the group's first row; equals
        // needs every row to have its letters set.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getSortLetters().equals(letters)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
