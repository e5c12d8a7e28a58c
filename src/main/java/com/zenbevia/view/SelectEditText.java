/*
 * An AppCompatEditText that reports every selection or cursor change to one registered callback.
 */
package com.zenbevia.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 选区变化时回调的输入框
 */
public class SelectEditText extends AppCompatEditText {
    /**
     * Null until setEditTextSelectChange is called; changes before that are not reported.
     */
    private EditTextSelectChange selectChange;

    public interface EditTextSelectChange {
        /**
         * selStart equals selEnd when only the cursor moved and nothing is selected.
         */
        void change(int selStart, int selEnd);
    }

    public SelectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditTextSelectChange(EditTextSelectChange selectChange) {
        this.selectChange = selectChange;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 父类构造时也会调到这里，那时还没有回调
        if (selectChange != null) {
            selectChange.change(selStart, selEnd);
        }
    }
}
