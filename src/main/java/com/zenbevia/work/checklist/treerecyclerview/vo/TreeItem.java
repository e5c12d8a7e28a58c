/*
 * Base node whose expand state is a single flag set by setOpen. By default it has no children, so
 * opening it adds no rows.
 */
package com.zenbevia.work.checklist.treerecyclerview.vo;

import java.util.Collections;
import java.util.List;

/**
 * 可展开的节点：setOpen 与 isExpand 是同一个标记；默认没有下级
 */
public abstract class TreeItem implements Tree {
    private boolean open;

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public boolean isExpand() {
        return open;
    }

    @Override
    public List<? extends Tree> getSubTrees() {
        return Collections.emptyList();
    }
}
