/*
 * Fills each row of a tool list with the tool's name, reusing the recycled row view when one is
 * offered.
 */
package com.zenbevia.acaide.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.gk.R;
import com.zenbevia.vo.WhohhSumVo;

import java.util.List;

/**
 * 工具列表：每行一个工具名
 */
public class WhohhGorupAdapter extends DYSimpleAdapter<WhohhSumVo> {

    public WhohhGorupAdapter(Activity activity, List<WhohhSumVo> list) {
        super(activity, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_item;
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when the list has none to recycle; the name is set on every call
        // so reused rows show the right tool.
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(), parent, false);
        }
        TextView tvName = findView(convertView, R.id.tv_name);
        tvName.setText(list.get(position).getToolsName());
        return convertView;
    }
}
