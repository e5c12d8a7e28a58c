/*
 * Feeds a pull-to-refresh view a synthetic finger drag of 800 px down from 10 px below its top, or
 * up from 10 px above its bottom, then lifts the finger at the end point.
 */
package com.zenbevia;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A finger pulling a pull-to-refresh list down from its top (refresh) or up from its bottom (more). */
public final class PullGesture {

    public static void pull(PullToRefreshBase<?> view, boolean down) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Starting 10 px inside the edge keeps the touch on the list while it is at its top or its
        // bottom.
        float from = down ? 10 : view.getHeight() - 10;
        float to = down ? from + 800 : from - 800;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // small steps: the list passes "pull to refresh" before "release to refresh"
        for (int i = 1; i <= 100; i++) {
            // 100 moves of 8 px each, 5 ms apart, take 500 ms. Up comes 100 ms after the last
            // move, at 600 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 5, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, to, 0));
    }
}
