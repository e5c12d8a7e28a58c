// Stand-in for Tencent TUIKit's TitleBarLayout: left icon and text, middle title, right text and icon.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final View leftGroup;
    private final View rightGroup;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final TextView leftTitle;
    private final TextView middleTitle;
    private final TextView rightTitle;

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.title_bar_layout, this);
        leftGroup = findViewById(R.id.page_title_left_group);
        rightGroup = findViewById(R.id.page_title_right_group);
        leftIcon = findViewById(R.id.page_title_left_icon);
        rightIcon = findViewById(R.id.page_title_right_icon);
        leftTitle = findViewById(R.id.page_title_left_text);
        middleTitle = findViewById(R.id.page_title);
        rightTitle = findViewById(R.id.page_title_right_text);
    }

    public void setTitle(String title, POSITION position) {
        if (position == POSITION.LEFT) leftTitle.setText(title);
        else if (position == POSITION.MIDDLE) middleTitle.setText(title);
        else rightTitle.setText(title);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        rightGroup.setOnClickListener(listener);
    }

    public View getRightGroup() {
        return rightGroup;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }
}
