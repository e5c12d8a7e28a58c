// Stand-in for Android-PickerView (com.bigkoo.pickerview): one option wheel (a NumberPicker) in a
// dialog with cancel and submit buttons; submit reports the chosen position.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final NumberPicker wheel;
    private int option;

    public OptionsPickerView(final OptionsPickerBuilder builder) {
        dialog = new Dialog(builder.context);
        wheel = new NumberPicker(builder.context);
        wheel.setWrapSelectorWheel(false);
        Button cancel = new Button(builder.context);
        cancel.setText(builder.cancelText);
        cancel.setTextColor(builder.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        final Button submit = new Button(builder.context);
        submit.setText(builder.submitText);
        submit.setTextColor(builder.submitColor);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            // The second and third positions are always 0 because this stub has a single wheel;
            // the library reports each linked wheel's position.
            builder.listener.onOptionsSelect(wheel.getValue(), 0, 0, submit);
        });
        LinearLayout buttons = new LinearLayout(builder.context);
        buttons.addView(cancel);
        buttons.addView(submit);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttons);
        root.addView(wheel);
        dialog.setContentView(root);
        setSelectOptions(builder.selectOption);
    }

    public void setPicker(List<T> options) {
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(options.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.length - 1));
        wheel.setDisplayedValues(names.length == 0 ? null : names);
        wheel.setValue(option);
    }

    public void setSelectOptions(int option) {
        this.option = option;
        wheel.setValue(option);
    }

    public void show() {
        dialog.show();
    }
}
