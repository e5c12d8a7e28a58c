/*
 * Score stepper. The minus and plus buttons move the value by one between 0 and max, update the
 * shown number and notify the listener; setNumEt changes the value without notifying. max starts
 * at 0, so until setMax is called, plus can only pull the score down to 0.
 */
package com.zenbevia.work.checklist.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;

/**
 * 加减分：“-”“+”每次 1 分，范围 0 到上限 max；分值变化交给 JiaJianListener
 */
public class MyJIaJianView extends LinearLayout {
    private final LinearLayout llContent;
    private final TextView tvNum;
    private final TextView tvText;
    private float max;
    private float num;
    private JiaJianListener listener;

    public interface JiaJianListener {
        void onJiaJian(float score);
    }

    public MyJIaJianView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.my_jiajian_view, this, true);
        llContent = findViewById(R.id.ll_content);
        tvNum = findViewById(R.id.tv_num);
        tvText = findViewById(R.id.tv_text);
        // Clamps at 0: 0.5 minus 1 gives 0, not -0.5.
        findViewById(R.id.tv_jian).setOnClickListener(v -> change(Math.max(0, num - 1)));
        // Clamps at max: 9.5 with max 10 gives 10. If num is already above max, plus lowers it to
        // max.
        findViewById(R.id.tv_jia).setOnClickListener(v -> change(Math.min(max, num + 1)));
    }

    private void change(float value) {
        setNumEt(value);
        // The listener may be null, so presses made before setJiaJianListener still update the
        // display.
        if (listener != null) listener.onJiaJian(value);
    }

    public void setJiaJianListener(JiaJianListener listener) {
        this.listener = listener;
    }

    /** 满分时高亮 */
    public void setLinnarlayoutBackgrourd(boolean full) {
        llContent.setBackgroundResource(full ? R.drawable.maximum_points_yes_bg : R.drawable.maximum_points_bg);
    }

    public void setTvTextVisivi(int visibility) {
        tvText.setVisibility(visibility);
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setNumEt(float num) {
        // The stored num is the base for the next press, so values set from outside are stepped
        // from directly.
        this.num = num;
        tvNum.setText(AbStrUtil.floatTrans(num));
    }
}
