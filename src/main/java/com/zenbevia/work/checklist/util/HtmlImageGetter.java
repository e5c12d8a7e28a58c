/*
 * Gives Html a gray square for each image instead of loading it; the source string is ignored.
 */
package com.zenbevia.work.checklist.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.zenbevia.gk.R;

/**
 * 学习内容里的图片：不下载，以灰色方块占位
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable d = new ColorDrawable(textView.getContext().getResources().getColor(R.color.text_gray));
        // The side is four times the text size, so 42 px text gives a 168 px square. The bounds
        // must be set, or the image span has zero size.
        int size = (int) (textView.getTextSize() * 4);
        d.setBounds(0, 0, size, size);
        return d;
    }
}
