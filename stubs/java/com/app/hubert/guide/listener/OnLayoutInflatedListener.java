// Stand-in for NewbieGuide's (com.app.hubert.guide) listener, called with each page's inflated layout.
package com.app.hubert.guide.listener;

import android.view.View;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view);
}
