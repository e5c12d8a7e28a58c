/*
 * Binds version records to rows and puts V before each version name. The check-update link appears
 * only on the first row and calls back through OnCheckUpdate.
 */
package com.zenbevia.work.olive_mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbevia.acaide.sensory.bean.ColophonBean;
import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.gk.R;

import java.util.List;

/**
 * 版本更新记录：版本号、时间、内容；第一行（最新版本）带“检查更新”
 */
public class ColophonAdapter extends DYSimpleAdapter<ColophonBean> {
    private final OnCheckUpdate onCheckUpdate;

    public ColophonAdapter(Context context, List<ColophonBean> list, OnCheckUpdate onCheckUpdate) {
        super(context, list);
        this.onCheckUpdate = onCheckUpdate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.colophon_item;
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(), parent, false);
        }
        // For example, a versionName of 2.3.1 is shown as V2.3.1.
        ColophonBean bean = getItem(position);
        ((TextView) findView(convertView, R.id.tv_version)).setText("V" + bean.getVersionName());
        ((TextView) findView(convertView, R.id.tv_time)).setText(bean.getCreateTime());
        ((TextView) findView(convertView, R.id.tv_content)).setText(bean.getContent());
        TextView check = findView(convertView, R.id.tv_check_update);
        // Visibility is set on every bind, so a recycled first-row view moved further down does
        // not keep the link visible.
        check.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The listener is set on every row, but only the first row's link is visible and can be
        // tapped.
        check.setOnClickListener(v -> onCheckUpdate.checkUpdate());
        return convertView;
    }
}
