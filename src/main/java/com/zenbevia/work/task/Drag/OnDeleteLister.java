/*
 * Callbacks DragNDropAdapter makes when a group header's delete is tapped and when an entry row is
 * tapped.
 */
package com.zenbevia.work.task.Drag;

import com.zenbevia.vo.TreeBean;

/**
 * 督导本分组的删除与条目点击
 */
public interface OnDeleteLister {
    void onDeleteMList(TreeBean bean);

    void onItemClick(TreeBean data);
}
