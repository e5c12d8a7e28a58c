/*
 * Builds a bottom-anchored menu dialog in code. Builder stacks a title and buttons vertically in
 * one LinearLayout, in call order, and create wraps that layout in a new dialog placed at the
 * bottom of the window. Clicks go straight to each listener; the dialog does not dismiss itself.
 */
package com.zenbevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部菜单：标题和若干按钮
 */
public class BottomMenuDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create.
     */
    private BottomMenuDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Every title and menu view goes into this one layout, in the order it is added.
         */
        private final LinearLayout root;

        public Builder(Context context) {
            this.context = context;
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
        }

        public Builder setTitle(String title) {
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            // The 24 is in pixels, so its visible size varies with screen density.
            tv.setPadding(0, 24, 0, 24);
            root.addView(tv);
            return this;
        }

        public Builder addMenu(String text, View.OnClickListener listener) {
            Button btn = new Button(context);
            btn.setText(text);
            btn.setOnClickListener(listener);
            root.addView(btn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return this;
        }

        public BottomMenuDialog create() {
            BottomMenuDialog dialog = new BottomMenuDialog(context);
            dialog.setContentView(root);
            // Moves the window from the default center to the bottom edge.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            return dialog;
        }
    }
}
