// Stand-in for Tencent TUIKit's HorizontalListView: the same row of adapter views as the app's own
// com.zenbevia.view.HorizontalListView.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalListView extends com.zenbevia.view.HorizontalListView {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
