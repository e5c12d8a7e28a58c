/*
 * An EditText limited to six characters that reports after every edit: onComplete with the text
 * once it reaches six characters, and onInput otherwise. The constructor sets the input type, the
 * length filter and a TextWatcher. The listener can be set later; edits made before then are not
 * reported.
 */
package com.zenbevia.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 验证码输入框：输满 6 位数字时回调 onComplete
 */
public class VerificationCodeInputView extends EditText {
    public static final int LENGTH = 6;
    private OnInputListener onInputListener;

    public interface OnInputListener {
        void onInput();

        void onComplete(String code);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter cuts off typed or pasted text beyond six characters, so the length
        // never exceeds LENGTH and the equality check below is enough.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, edits are ignored.
                if (onInputListener == null) {
                    return;
                }
                // Any edit that leaves six characters fires onComplete, e.g. deleting and retyping
                // the last digit fires it again; shorter text, including empty text after
                // clearing, fires onInput.
                if (s.length() == LENGTH) {
                    onInputListener.onComplete(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }
}
