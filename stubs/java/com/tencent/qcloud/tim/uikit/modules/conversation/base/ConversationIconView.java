// Stand-in for Tencent TUIKit's ConversationIconView (a grid of member faces): shows the first face;
// an empty entry is an empty slot, no face a grey square.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ConversationIconView extends ImageView {
    private int radius;
    private List<Object> iconUrls = new ArrayList<>();

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setRadius(int radius) {
        // Only stored here and never applied to the face; TUIKit's view rounds its corners with
        // it.
        this.radius = radius;
    }

    public void setIconUrls(List<Object> iconUrls) {
        this.iconUrls = iconUrls;
        for (Object url : iconUrls) {
            if (url != null && url.toString().length() > 0) {
                Glide.with(getContext()).load(url.toString()).into(this);
                return;
            }
        }
        setImageDrawable(null);
    }
}
