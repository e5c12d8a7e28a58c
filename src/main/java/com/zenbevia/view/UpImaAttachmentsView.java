/*
 * A RecyclerView laid out as a four-column grid that shows a list of LocalMedia through an
 * ImagWithAddAdapter. setAdapter(list, inter) must run before setAdapterEnable, which passes its
 * flag on to that adapter.
 */
package com.zenbevia.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenbevia.adapter.ImagWithAddAdapter;

import java.util.List;

/**
 * 附件图片（每行 4 张）
 */
public class UpImaAttachmentsView extends RecyclerView {
    /**
     * Set by setAdapter(list, inter); null before that call.
     */
    private ImagWithAddAdapter adapter;

    public UpImaAttachmentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
    }

    public void setAdapter(List<LocalMedia> list, ImagWithAddAdapter.AdapterInter inter) {
        adapter = new ImagWithAddAdapter(getContext(), list, inter);
        // This resolves to RecyclerView's own single-argument setAdapter, not to the overload
        // above.
        setAdapter(adapter);
    }

    /** false 时不能删除和添加 */
    public void setAdapterEnable(boolean enable) {
        // Needs setAdapter(list, inter) first.
        adapter.setEnable(enable);
    }
}
