/*
 * An AdapterView that turns every adapter item into a child view and lays them out in one row from
 * the left. setAdapter and data-change notifications both rebuild all children through fill,
 * onMeasure splits the width evenly when it is bounded, and onLayout places the children side by
 * side. Taps go through performItemClick to the OnItemClickListener. Nothing is ever selected.
 */
package com.zenbevia.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横排列表：适配器的各项从左到右等宽排开，点一项交给 OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Rebuilds all children whenever the adapter reports changed data.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering the old adapter stops its changes from rebuilding this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    private void fill() {
        // The InLayout variants add and remove children without a layout request for each one; a
        // single requestLayout follows the loop.
        removeAllViewsInLayout();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            // A null convertView means no recycling, so each fill creates every item view anew.
            View child = adapter.getView(i, null, this);
            // position is captured per item, so a click reports the index that view was built for.
            child.setOnClickListener(v -> performItemClick(v, position, adapter.getItemId(position)));
            LayoutParams params = child.getLayoutParams();
            addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = getChildCount();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is split evenly only when it has a limit and there are children; otherwise
        // items take their natural widths.
        boolean even = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && n > 0;
        int total = 0;
        int height = 0;
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            // Integer division: 301 pixels over 4 items gives 75 each and leaves 1 pixel unused.
            int childWidth = even ? MeasureSpec.makeMeasureSpec(width / n, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Height is unconstrained, so each child takes its natural height and the row uses the
            // tallest.
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            total += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize keeps the totals within the parent's limits.
        setMeasuredDimension(resolveSize(total, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child starts at the top, so shorter ones leave space below.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public View getSelectedView() {
        // No item is ever selected.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
