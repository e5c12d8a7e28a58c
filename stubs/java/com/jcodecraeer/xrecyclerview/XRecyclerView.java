// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, not served on Maven Central): a
// RecyclerView with pull-to-refresh; the app's layouts only hold it, so it is a plain RecyclerView.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {
    /**
     * Only the XML-inflation constructor exists, with none of the library's refresh or loading
     * calls.
     */
    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
