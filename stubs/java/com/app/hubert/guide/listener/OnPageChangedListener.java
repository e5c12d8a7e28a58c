// Stand-in for NewbieGuide's (com.app.hubert.guide) page listener.
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
