/*
 * Shows recent contact searches as tappable tags inside a WarpLinearLayout, plus a delete icon
 * whose click handler the caller supplies. setGridViewAdapter shows or hides the history section
 * depending on whether the list is empty. It then rebuilds one inflated tag per cache entry, and
 * each tag reports its own entry through SearchListener. The child views are looked up only in the
 * attribute constructor, so this view must be inflated from XML.
 */
package com.zenbevia.work.checklist.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevia.gk.R;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.vo.ContactSearchCache;

import java.util.List;

public class ContactHistoryView extends LinearLayout {
    LinearLayout layout;
    WarpLinearLayout gridView;
    ImageView ivDelete;
    private Context mContext;
    LinearLayout llHistory;

    public ContactHistoryView(Context context) {
        super(context);
        mContext = context;
    }

    public ContactHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.history_item, this, true);
        gridView = findViewById(R.id.gv_history);
        llHistory = findViewById(R.id.ll_history);
        ivDelete = findViewById(R.id.iv_delete);
    }

    public void setIvDeleteOnClickListener(OnClickListener listener) {
        ivDelete.setOnClickListener(listener);

    }

    /**
     * Visibility is set before the tags are rebuilt. The rebuild runs for an empty list too, which
     * clears any old tags.
     */
    public void setGridViewAdapter(List<ContactSearchCache> list, SearchListener listener) {
        if (ListUtils.isEmpty(list))
            llHistory.setVisibility(GONE);
        else
            llHistory.setVisibility(VISIBLE);
        showInViewGroup(mContext, list, listener);
    }


    private void showInViewGroup(Context context, List<ContactSearchCache> list, SearchListener listener) {
        // The separator line is hidden on every rebuild.
        findViewById(R.id.line).setVisibility(GONE);
        if (gridView != null) {
            // Old tags are removed first, so repeated calls replace the tags rather than append to
            // them.
            gridView.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0, len = list.size(); i < len; i++) {
                final View view = inflater.inflate(R.layout.history_adapter_item, gridView, false);
                final TextView tv = view.findViewById(R.id.tv_name);
                // The label uses getOrigCnName and falls back to getUserName when that value is
                // null or empty.
                tv.setText(TextUtils.isEmpty(list.get(i).getOrigCnName()) ? list.get(i).getUserName() : list.get(i).getOrigCnName());
                initEvents(tv, list.get(i), listener);
                gridView.addView(view);
            }
        }
    }

    /**
     * Each tag's click passes its own cache entry, captured as a final parameter, to the listener.
     */
    private void initEvents(TextView tv, final ContactSearchCache searchCache, final SearchListener listener) {
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.toSearch(searchCache);
            }
        });
    }



    public interface SearchListener {
        void toSearch(ContactSearchCache searchCache);
    }
}
