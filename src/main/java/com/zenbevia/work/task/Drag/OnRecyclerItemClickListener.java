/*
 * Turns touches on a RecyclerView into tap and long-press callbacks that receive the ViewHolder
 * under the finger. A GestureDetector is fed every event from onInterceptTouchEvent. That method
 * always returns false, so the stream is never taken over and the rows' own click listeners still
 * fire.
 */
package com.zenbevia.work.task.Drag;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行的单击与长按（不拦截触摸，行自己的点击照常）
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A tap on empty space, with no child under it, is ignored.
                if (child != null) onItemClick(recyclerView.getChildViewHolder(child));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // Long presses on empty space are ignored the same way.
                if (child != null) onItemLongClick(recyclerView.getChildViewHolder(child));
            }
        });
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // False keeps the RecyclerView and its rows handling the event; the detector only observes
        // it.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
