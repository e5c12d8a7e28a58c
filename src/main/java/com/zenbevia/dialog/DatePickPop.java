/*
 * Date picker dialog built in code: a DatePicker above a confirm button. Confirming dismisses and
 * passes the date as four-digit year, two-digit month and two-digit day separated by dots.
 * showDate swaps the callback for each showing. Bounds come from setMinDate, setMaxDate or the
 * limitFuture constructor.
 */
package com.zenbevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择日期，确定后回调 "yyyy.MM.dd"（与比较日期的页面同一格式）
 */
public class DatePickPop extends Dialog {
    private final DatePicker datePicker;
    private OnDatePopuClick click;

    public interface OnDatePopuClick {
        void enter(String msg);
    }

    public DatePickPop(Context context, OnDatePopuClick click, int isDynamic) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        Button btn = new Button(context);
        btn.setText("确定");
        root.addView(datePicker);
        root.addView(btn);
        setContentView(root);
        this.click = click;
        btn.setOnClickListener(v -> {
            dismiss();
            // Reads this.click at click time, so a callback set later by showDate wins over the
            // constructor's. getMonth is zero-based, hence the +1: a month index of 2 is written
            // as 03.
            this.click.enter(String.format(Locale.CHINA, "%04d.%02d.%02d",
                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
        });
    }

    /** limitFuture 为 true 时不能选今天以后的日期 */
    public DatePickPop(Context context, OnDatePopuClick click, boolean limitFuture) {
        this(context, click, 0);
        if (limitFuture) {
            // The maximum is the current instant, so today stays selectable and later days do not.
            datePicker.setMaxDate(System.currentTimeMillis());
        }
    }

    /** 换上本次的回调并显示 */
    public void showDate(OnDatePopuClick click) {
        this.click = click;
        show();
    }

    /** month 从 1 开始 */
    public void setMinDate(int year, int month, int day) {
        datePicker.setMinDate(millis(year, month, day));
    }

    public void setMaxDate(int year, int month, int day) {
        datePicker.setMaxDate(millis(year, month, day));
    }

    private static long millis(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields, so the bound is the start of that day in the default
        // time zone. month - 1 maps the 1-based argument to Calendar's 0-based months, e.g. 12
        // becomes 11.
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }
}
