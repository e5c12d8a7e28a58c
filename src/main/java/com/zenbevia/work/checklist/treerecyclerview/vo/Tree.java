/*
 * Contract a node meets to be flattened into rows: its view type, whether it is open, and its
 * children.
 */
package com.zenbevia.work.checklist.treerecyclerview.vo;

import java.util.List;

/**
 * 树的一个节点：行类型（层级）、是否展开、展开时显示在其下的节点
 */
public interface Tree {
    int getLevel();

    boolean isExpand();

    List<? extends Tree> getSubTrees();
}
