/*
 * A fixed group with its items; the list is kept by reference, so changes the caller makes to it
 * show through to readers such as SecondaryListAdapter.
 */
package com.zenbevia.work.checklist.model;

import java.util.List;

/**
 * 两级列表的一组：组头与组内各项
 */
public class DataTree<K, V> {
    private final K groupItem;
    private final List<V> subItems;

    public DataTree(K groupItem, List<V> subItems) {
        this.groupItem = groupItem;
        this.subItems = subItems;
    }

    public K getGroupItem() {
        return groupItem;
    }

    public List<V> getSubItems() {
        return subItems;
    }
}
