/*
 * getItemOffsets reserves a band above the first row of each letter group, and onDraw paints the
 * band and its letter into that space. Both rely on isFirstOfGroup, which compares a row's letters
 * with those of the row before. So the adapter must be an AZBaseAdapter, and rows with the same
 * letter must be adjacent. TitleAttributes converts dp and sp sizes to pixels once.
 */
package com.zenbevia.work.checklist.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A–Z 列表的分组标题：每组第一行上方画出首字母
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    private final TitleAttributes attributes;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static class TitleAttributes {
        int titleHeight;
        int textPadding;
        float textSize;
        int textColor = Color.parseColor("#999999");
        int backgroundColor = Color.parseColor("#F2F2F2");

        /**
         * Example at density and scaledDensity 2: the band is 48 px high, the text starts 32 px
         * from the left, and the text size is 28 px.
         */
        public TitleAttributes(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            titleHeight = (int) (24 * density);
            textPadding = (int) (16 * density);
            textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        }
    }

    public AZTitleDecoration(TitleAttributes attributes) {
        this.attributes = attributes;
        paint.setTextSize(attributes.textSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isFirstOfGroup(parent, parent.getChildAdapterPosition(view))) {
            outRect.set(0, attributes.titleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isFirstOfGroup(parent, position)) {
                continue;
            }
            // The band ends at the child's top minus its top margin, so it fills exactly the
            // offset reserved above the row.
            int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            int top = bottom - attributes.titleHeight;
            paint.setColor(attributes.backgroundColor);
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            paint.setColor(attributes.textColor);
            // The baseline sits (titleHeight - textSize)/2 above the band bottom, which is 10 px
            // in the example above.
            c.drawText(((AZBaseAdapter<?, ?>) parent.getAdapter()).getSortLetters(position),
                    parent.getPaddingLeft() + attributes.textPadding,
                    bottom - (attributes.titleHeight - attributes.textSize) / 2, paint);
        }
    }

    private static boolean isFirstOfGroup(RecyclerView parent, int position) {
        // Rows without a position and adapters of other types get no title, which also guards the
        // cast in onDraw.
        if (position == RecyclerView.NO_POSITION || !(parent.getAdapter() instanceof AZBaseAdapter)) {
            return false;
        }
        AZBaseAdapter<?, ?> adapter = (AZBaseAdapter<?, ?>) parent.getAdapter();
        return position == 0 || !adapter.getSortLetters(position).equals(adapter.getSortLetters(position - 1));
    }
}
