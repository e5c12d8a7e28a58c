/*
 * ListView adapter that shows each SupervisionBean's getTitle in the platform's single-line text
 * row, reusing convertView when the ListView supplies one.
 */
package com.zenbevia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbevia.vo.SupervisionBean;

import java.util.List;

/**
 * 有问必答记录列表：一行一个标题
 */
public class SupervisionAdapter extends DYSimpleAdapter<SupervisionBean> {

    public SupervisionAdapter(Context context, List<SupervisionBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        // Inflation only happens when there is no recycled row; a recycled row keeps its text1
        // view and only gets new text.
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(), parent, false);
        }
        TextView text = findView(convertView, android.R.id.text1);
        text.setText(getItem(position).getTitle());
        return convertView;
    }
}
