/*
 * Reformats typed phone digits into 3-4-4 groups and writes them back into the view.
 */
package com.zenbevia.utils;

import android.widget.EditText;
import android.widget.TextView;

/**
 * 手机号按 3-4-4 分段显示，如 138 0000 0000
 */
public class PhoneFormat {

    public static void onTextChanged344(TextView view, String text) {
        // Non-digits, including spaces added earlier, are stripped, and at most 11 digits are
        // kept: "13800000000" gets spaces before indices 3 and 7, giving "138 0000 0000".
        String digits = text == null ? "" : text.replaceAll("\\D", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length() && i < 11; i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        // Writing only when the text differs stops an endless loop when this is called from a text
        // watcher.
        if (!sb.toString().equals(view.getText().toString())) {
            view.setText(sb);
            if (view instanceof EditText) {
                ((EditText) view).setSelection(sb.length());
            }
        }
    }
}
