/*
 * A title bar inflated from a layout, with a back area, a title and a right-hand text button, plus
 * setters for their text, visibility, color and click handling.
 */
package com.zenbevia.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbevia.gk.R;

/**
 * 通用标题栏：左侧返回、中间标题、右侧按钮
 */
public class CommonTopView extends RelativeLayout {
    private final View rlBack;
    private final ImageView leftImg;
    private final TextView leftText;
    private final TextView title;
    private final TextView rightButton;

    public CommonTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this RelativeLayout, so
        // findViewById finds them.
        LayoutInflater.from(context).inflate(R.layout.common_top_view, this, true);
        rlBack = findViewById(R.id.rl_back);
        leftImg = findViewById(R.id.left_img);
        leftText = findViewById(R.id.left_text);
        title = findViewById(R.id.top_title);
        rightButton = findViewById(R.id.rightButton);
    }

    /** 返回键关闭页面，标题取页面标题 */
    public void init(Activity activity) {
        // A title already set by the layout or by setTitle is kept; only an empty title takes the
        // activity's title.
        if (activity.getTitle() != null && title.getText().length() == 0) {
            title.setText(activity.getTitle());
        }
        // A later onbackClick or setLeftClick replaces this handler; calling init again afterwards
        // restores finish.
        rlBack.setOnClickListener(v -> activity.finish());
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void onbackClick(Activity activity, OnClickListener listener) {
        // Replaces any back handler set by init.
        rlBack.setOnClickListener(listener);
    }

    public void setLeftClick(OnClickListener listener) {
        rlBack.setOnClickListener(listener);
    }

    public void setLefttext(String text) {
        leftText.setText(text);
    }

    public void setLeftImagvisibility(int visibility) {
        leftImg.setVisibility(visibility);
    }

    public void showRightView(int visibility) {
        rightButton.setVisibility(visibility);
    }

    public void setRigtext(String text) {
        // Setting the text also makes the button visible.
        rightButton.setVisibility(VISIBLE);
        rightButton.setText(text);
    }

    public void setRightColor(Context context, int colorRes) {
        // colorRes is a color resource id, resolved here, not a color value.
        rightButton.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public void onRightClick(Activity activity, OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    /** 右侧按钮，未设文字时为“分享” */
    public TextView getRigthtView(OnClickListener listener) {
        // Shows the button and fills in "分享" only when it has no text, so text set earlier through
        // setRigtext stays.
        rightButton.setVisibility(VISIBLE);
        if (rightButton.getText().length() == 0) {
            rightButton.setText("分享");
        }
        rightButton.setOnClickListener(listener);
        return rightButton;
    }

    public TextView getRightTextView() {
        return rightButton;
    }
}
