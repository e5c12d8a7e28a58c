/*
 * A plain EditText subclass that adds nothing beyond the XML constructor.
 */
package com.zenbevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 多行输入框
 */
public class EditTextSheetXz extends EditText {
    public EditTextSheetXz(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
