/*
 * Draws 27 labels in equal vertical slots and maps the touch y to a slot. The listener is called
 * only when the touched slot changes. Lifting or cancelling clears the highlight without a
 * callback.
 */
package com.zenbevia.work.checklist.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：A–Z 与 "#"，按下或滑动到某个字母时回调
 */
public class AZSideBarView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener listener;
    private int selected = -1;

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    public AZSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label gets height/27 of space, and its baseline sits half of (slot height + text
        // size) below the slot top, which roughly centres the text.
        float h = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.parseColor("#26B4FF") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * i + (h + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: a height of 540 and y of 100 give 100/540*27 = 5, which is letter F; the clamp
        // keeps drags above or below the view on A or #.
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        i = Math.max(0, Math.min(LETTERS.length - 1, i));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        } else if (i != selected) {
            selected = i;
            if (listener != null) {
                listener.onLetterChange(LETTERS[i]);
            }
        }
        invalidate();
        // Returning true keeps the move and up events coming to this view.
        return true;
    }
}
