/*
 * An AppCompatEditText whose text can be read back with every space removed.
 */
package com.zenbevia.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 号码/验证码输入框：getPhoneText 去掉输入中的空格
 */
public class PhoneEditText extends AppCompatEditText {
    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getPhoneText() {
        // Every space is removed, not only leading or trailing ones, e.g. "123 456" becomes
        // "123456".
        return getText().toString().replace(" ", "");
    }
}
