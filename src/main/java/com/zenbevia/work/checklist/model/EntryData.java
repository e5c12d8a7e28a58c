/*
 * Top level of the checklist tree, at level 0. getSubTrees builds a fresh list on each call with
 * the direct entries before the sub-labels, the same order that CheckListSimpleActivity flattens
 * for submit. Both lists start empty rather than null.
 */
package com.zenbevia.work.checklist.model;

import com.zenbevia.work.checklist.treerecyclerview.vo.Tree;
import com.zenbevia.work.checklist.treerecyclerview.vo.TreeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 查核表的大项：其下直接的条目，再是各小项
 */
public class EntryData extends TreeItem {
    private String header;
    private List<Indexlabel> children = new ArrayList<>();
    private List<IndexEntryInfo> entryInfos = new ArrayList<>();

    public String getHeader() {
        return header;
    }

    public List<Indexlabel> getChildren() {
        return children;
    }

    public List<IndexEntryInfo> getEntryInfos() {
        return entryInfos;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public List<? extends Tree> getSubTrees() {
        List<TreeItem> list = new ArrayList<>(entryInfos);
        list.addAll(children);
        return list;
    }
}
