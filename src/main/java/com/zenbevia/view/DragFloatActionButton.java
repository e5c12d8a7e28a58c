/*
 * A FloatingActionButton subclass that only passes its XML attributes on to the parent
 * constructor.
 */
package com.zenbevia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 悬浮按钮（首页、督导页）
 */
public class DragFloatActionButton extends FloatingActionButton {
    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
