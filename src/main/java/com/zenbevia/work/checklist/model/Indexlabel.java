/*
 * Models a sub-item as a level-1 tree node whose children are its entries. When it is opened,
 * BaseTreeRVAdapter lists those entries directly after it.
 */
package com.zenbevia.work.checklist.model;

import com.zenbevia.work.checklist.treerecyclerview.vo.Tree;
import com.zenbevia.work.checklist.treerecyclerview.vo.TreeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 查核表的小项：其下的条目
 */
public class Indexlabel extends TreeItem {
    private String header;
    private List<IndexEntryInfo> children = new ArrayList<>();

    public String getHeader() {
        return header;
    }

    public List<IndexEntryInfo> getChildren() {
        return children;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public List<? extends Tree> getSubTrees() {
        // Returns the live children list, so entries added to it appear the next time the adapter
        // counts its rows.
        return children;
    }
}
