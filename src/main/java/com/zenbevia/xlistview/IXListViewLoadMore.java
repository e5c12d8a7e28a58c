/*
 * Callback that XListView runs to load the next page.
 */
package com.zenbevia.xlistview;

/**
 * 列表滑到底时加载下一页
 */
public interface IXListViewLoadMore {
    void onLoadMore();
}
