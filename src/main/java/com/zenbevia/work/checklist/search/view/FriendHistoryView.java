/*
 * Tag-based history panel for FriendSearchCache entries; the caller sets the delete-icon click and
 * supplies the list and a SearchListener. Each entry becomes an inflated tag added to the
 * WarpLinearLayout. The tag is labelled with getOrigCnName and reports its entry when tapped.
 */
package com.zenbevia.work.checklist.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevia.gk.R;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.vo.FriendSearchCache;

import java.util.List;

public class FriendHistoryView extends LinearLayout {
    LinearLayout layout;
    WarpLinearLayout gridView;
    ImageView ivDelete;
    private Context mContext;
    LinearLayout llHistory;

    public FriendHistoryView(Context context) {
        super(context);
        mContext = context;
    }

    public FriendHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.history_item, this, true);
        gridView = findViewById(R.id.gv_history);
        ivDelete = findViewById(R.id.iv_delete);
        llHistory = findViewById(R.id.ll_history);
    }

    public void setIvDeleteOnClickListener(OnClickListener listener) {
        ivDelete.setOnClickListener(listener);
    }

    /**
     * Section visibility follows whether the list is empty. The rebuild below runs in both cases,
     * so an empty list also clears old tags.
     */
    public void setGridViewAdapter(List<FriendSearchCache> list, SearchListener listener) {
        if (ListUtils.isEmpty(list))
            llHistory.setVisibility(GONE);
        else
            llHistory.setVisibility(VISIBLE);
        showInViewGroup(mContext, list, listener);
    }

    private void showInViewGroup(Context context, List<FriendSearchCache> list, SearchListener listener) {
        if (gridView != null) {
            // Clearing before inflating keeps tags from piling up across calls. gridView is null
            // when the one-argument constructor was used, and then nothing is drawn.
            gridView.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0, len = list.size(); i < len; i++) {
                View view = inflater.inflate(R.layout.history_adapter_item, gridView, false);
                final TextView tv = view.findViewById(R.id.tv_name);
                // There is no fallback here, so a null or empty getOrigCnName gives a blank tag.
                tv.setText(list.get(i).getOrigCnName());
                initEvents(tv, list.get(i), listener);
                gridView.addView(view);
            }
        }
    }

    /**
     * Binds the click to that specific entry, so the listener receives the cached object itself
     * rather than its label text.
     */
    private void initEvents(TextView tv, final FriendSearchCache searchCache, final SearchListener listener) {
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.toSearch(searchCache);
            }
        });
    }

    public interface SearchListener {
        void toSearch(FriendSearchCache searchCache);
    }
}
