/*
 * Shows an entry's attachment count with a delete checkbox, and hides itself when there are no
 * attachments. Each toggle is reported together with the row position.
 */
package com.zenbevia.work.checklist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevia.work.checklist.model.IndexEntryInfo;

/**
 * 条目的附件：张数与“删除”勾选；勾选变化交给 AswerListener（行位置，是否勾选）
 */
public class AswerView extends LinearLayout {
    private final TextView tvCount;
    private final CheckBox cbDelete;

    public interface AswerListener {
        void deleteShow(int position, boolean checked);
    }

    public AswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvCount = new TextView(context);
        cbDelete = new CheckBox(context);
        cbDelete.setText("删除");
        addView(tvCount);
        addView(cbDelete);
    }

    public void setData(IndexEntryInfo entry, int position, AswerListener listener) {
        int size = entry.getFileObjList().size();
        setVisibility(size > 0 ? VISIBLE : GONE);
        tvCount.setText("附件" + size + "张");
        // The listener is removed before the box is reset, so rebinding a recycled row does not
        // send a false uncheck for the position it held before.
        cbDelete.setOnCheckedChangeListener(null);
        cbDelete.setChecked(false);
        // position is captured at bind time, so the listener reports the row as it was when bound.
        cbDelete.setOnCheckedChangeListener((b, checked) -> listener.deleteShow(position, checked));
    }
}
