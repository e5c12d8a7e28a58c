/*
 * Flattens a list of root nodes into visible rows with a depth-first walk that descends only into
 * open nodes. Each row's view type is its level, and binding hands the node, cast to T, to the
 * subclass. rows is rebuilt only inside getItemCount, so getItemViewType and onBindViewHolder
 * depend on a fresh count. A change to a node's open state shows only after the adapter is
 * notified and counts again.
 */
package com.zenbevia.work.checklist.treerecyclerview.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.zenbevia.work.checklist.treerecyclerview.vo.Tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表：根节点及其展开的下级摊平成行，行类型为节点的层级；每次取行数时按当前展开状态重新摊平
 */
public abstract class BaseTreeRVAdapter<T> extends GroupedRecyclerViewAdapter {
    private List<? extends Tree> datas = new ArrayList<>();
    private final List<Tree> rows = new ArrayList<>();

    public BaseTreeRVAdapter(Context context) {
        super(context);
    }

    public <X extends Tree> void setDatas(List<X> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public abstract void onBindViewHolder(int type, T item, RecyclerView.ViewHolder holder);

    @Override
    public int getItemCount() {
        rows.clear();
        addRows(datas);
        return rows.size();
    }

    /**
     * Pre-order walk that adds each node before its children. For example, open group A with
     * entries a1 and a2, followed by closed group B, gives the rows A, a1, a2, B.
     */
    private void addRows(List<? extends Tree> nodes) {
        for (Tree node : nodes) {
            rows.add(node);
            if (node.isExpand()) addRows(node.getSubTrees());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getLevel();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Tree item = rows.get(position);
        // The cast is unchecked, so T must fit every node type in the tree; a mismatch surfaces as
        // a ClassCastException in the subclass.
        onBindViewHolder(item.getLevel(), (T) item, holder);
    }
}
