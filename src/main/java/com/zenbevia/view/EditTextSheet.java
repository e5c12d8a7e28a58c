/*
 * An AppCompatEditText subclass with only the XML constructor, so it behaves exactly like its
 * parent.
 */
package com.zenbevia.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 多行文字框（问题、建议），不可编辑时只读显示
 */
public class EditTextSheet extends AppCompatEditText {

    public EditTextSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
