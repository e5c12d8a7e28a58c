// Stand-in for NewbieGuide's (com.app.hubert.guide) Controller: shows the pages one after another in a
// layer over the activity's content, and only while the label has not been shown before.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String SP_NAME = "NewbieGuide";
    private final Builder builder;
    private final SharedPreferences sp;
    private FrameLayout layer;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
        sp = builder.activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void show() {
        if (layer != null || sp.getBoolean(builder.label, false) || builder.guidePages.isEmpty()) {
            return;
        }
        layer = new FrameLayout(builder.activity);
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    private void showPage(int index) {
        current = index;
        GuidePage page = builder.guidePages.get(index);
        layer.removeAllViews();
        // A colour left at 0 makes the layer fully transparent in this stub, whereas NewbieGuide
        // paints a translucent dark default when a page sets no colour.
        layer.setBackgroundColor(page.backgroundColor);
        View view = LayoutInflater.from(builder.activity).inflate(page.layoutResId, layer, false);
        layer.addView(view);
        View.OnClickListener next = v -> showNext();
        for (int id : page.clickToDismissIds) {
            View target = view.findViewById(id);
            if (target != null) {
                target.setOnClickListener(next);
            }
        }
        layer.setOnClickListener(page.everywhereCancelable ? next : null);
        layer.setClickable(true);
        if (page.onLayoutInflatedListener != null) {
            page.onLayoutInflatedListener.onLayoutInflated(view);
        }
        if (page.enterAnimation != null) {
            view.startAnimation(page.enterAnimation);
        }
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(index);
        }
    }

    private void showNext() {
        if (current + 1 < builder.guidePages.size()) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    /** Takes the guide away and marks its label as shown. */
    public void remove() {
        if (layer == null) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
        sp.edit().putBoolean(builder.label, true).apply();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
