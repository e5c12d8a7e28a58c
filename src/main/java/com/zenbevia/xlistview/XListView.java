/*
 * Shows a list with an empty header row and a tappable footer that pages in more data.
 * setPullLoadEnable turns paging on and shows the footer. A click on the footer, or coming to rest
 * with the last row in view, calls startLoadMore, which sets loading and calls onLoadMore. The
 * caller must then call stopLoadMore or stopRefresh to allow the next load.
 */
package com.zenbevia.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带头部与“加载更多”底部的列表：头部占第 0 行，数据行从 1 起；开启加载后滑到底或点底部即加载下一页
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView footer;
    private IXListViewLoadMore loadMore;
    private boolean loading;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An empty, non-selectable header takes position 0, so adapter rows start at 1 in click
        // positions.
        addHeaderView(new View(context), null, false);
        footer = new TextView(context);
        footer.setPadding(0, 30, 0, 30);
        footer.setGravity(android.view.Gravity.CENTER);
        footer.setOnClickListener(v -> startLoadMore());
        addFooterView(footer, null, false);
        // The footer stays in the list but is hidden until paging is enabled.
        footer.setVisibility(GONE);
        setOnScrollListener(this);
    }

    public void setPullLoadEnable(IXListViewLoadMore loadMore) {
        this.loadMore = loadMore;
        footer.setText("加载更多");
        footer.setVisibility(VISIBLE);
    }

    public void disablePullLoad() {
        loadMore = null;
        footer.setVisibility(GONE);
    }

    /** 进入时不自动刷新：本列表没有下拉刷新，无事可做 */
    public void NotRefreshAtBegin() {
    }

    /**
     * Clears the busy flag and resets the footer text only while paging is on, so a disabled list
     * keeps its footer hidden.
     */
    public void stopLoadMore() {
        loading = false;
        if (loadMore != null) {
            footer.setText("加载更多");
        }
    }

    /** 没有下拉刷新，只结束加载状态 */
    public void stopRefresh() {
        loading = false;
    }

    private void startLoadMore() {
        // The loading flag drops repeat taps or scroll stops until the caller calls stopLoadMore,
        // so onLoadMore runs at most once per page.
        if (loadMore != null && !loading) {
            loading = true;
            footer.setText("加载中...");
            loadMore.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer. With 10 data rows the count is 12, so the last
        // position is 11, which is the footer. Loading therefore starts only when scrolling stops
        // with the footer in view.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
