/*
 * Lays its children side by side in one row, gives the first child the full width, and slides the
 * row left through the view's own scroll offset, by at most the second child's width. Touch
 * handling is split between two methods: onInterceptTouchEvent records where a gesture starts and
 * claims it once it moves past the touch slop, and onTouchEvent then follows the finger and, on
 * release, snaps the row open or shut. downX, lastX and dragging carry one gesture's state between
 * the two.
 */
package com.zenbevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左滑露出按钮的行：第一个子 View 占满宽度，第二个子 View（按钮）排在它右边，左滑时露出
 */
public class SwipeLayout extends ViewGroup {
    /**
     * Horizontal travel below this distance still counts as a tap that reaches the children.
     */
    private final int touchSlop;
    private float downX;
    /**
     * x at the previous event, so that each move scrolls by the change since then.
     */
    private float lastX;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child 0 is forced to exactly the row's width; later children use their own layout
            // width, so a wrap_content button keeps its natural width.
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            // The row takes the height of its tallest child.
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The row always claims the full width it was offered; resolveSize fits the height to the
        // parent's height spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed one after another from x 0, so the second one starts just past
            // the right edge and only shows when the row is scrolled.
            child.layout(left, 0, left + child.getMeasuredWidth(), b - t);
            left += child.getMeasuredWidth();
        }
    }

    private int menuWidth() {
        // This is the scroll range; with a single child it is 0, which keeps the row from moving.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts, so vertical motion never starts a drag.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Stops parent views, such as a scrolling list, from taking over the gesture
                    // once a sideways drag has started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Returning true takes the gesture from the children, and the following moves then arrive
        // in onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left makes lastX - getX positive, so the scroll grows: with
                // scrollX 10, lastX 200 and x 180, the new scroll is 30.
                int x = (int) (getScrollX() + lastX - ev.getX());
                // Clamped to 0..menuWidth, so the row never slides past the button or to the
                // right.
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past half the button width snaps the row fully open, e.g. with a 160
                // wide button a scroll of 81 opens it and 80 closes it.
                if (getScrollX() > menuWidth() / 2) {
                    scrollTo(menuWidth(), 0);
                } else {
                    close(true);
                }
                return true;
        }
        // Every other action, ACTION_DOWN included, is consumed too, so the view keeps receiving
        // the rest of the gesture even when no child handled it.
        return true;
    }

    /** 收起按钮 */
    public void close(boolean smooth) {
        // Resets the scroll offset to 0 at once.
        scrollTo(0, 0);
    }
}
