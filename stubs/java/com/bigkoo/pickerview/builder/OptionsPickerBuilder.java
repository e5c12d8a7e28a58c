// Stand-in for Android-PickerView (com.bigkoo.pickerview): collects the options of an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener listener;
    public String cancelText = "取消";
    public String submitText = "确定";
    /**
     * Zero unless set, which OptionsPickerView passes to setTextColor as fully transparent text;
     * the library starts its buttons with a visible colour.
     */
    public int cancelColor;
    public int submitColor;
    public int selectOption;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The stand-in shows the picker as a dialog, so no decor view is needed. */
    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    /** The wheel's text size: the stand-in's NumberPicker keeps its own. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    /** The wheel's text colour: the stand-in's NumberPicker keeps its own. */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    /** The wheel's line spacing: the stand-in's NumberPicker keeps its own. */
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option) {
        selectOption = option;
        return this;
    }

    /** The wheel's divider: the stand-in's NumberPicker keeps its own. */
    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(this);
    }
}
