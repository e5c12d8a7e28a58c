/*
 * Renders each tool group as a name above a wrapping row of tool chips. Tapping a chip passes that
 * tool's id and name to the SearchListener. Rows are recycled, so the chip container is rebuilt on
 * every bind.
 */
package com.zenbevia.work.checklist.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.gk.R;
import com.zenbevia.vo.TaskTypePopVo;
import com.zenbevia.vo.WorkToolsVo;
import com.zenbevia.work.checklist.search.view.TableHistoryView;
import com.zenbevia.work.checklist.search.view.WarpLinearLayout;

import java.util.List;

/**
 * 工具分组：组名与组内工具；点工具交给 SearchListener（工具 id，工具名）
 */
public class GroupAdater extends DYSimpleAdapter<WorkToolsVo> {
    private final TableHistoryView.SearchListener listener;

    public GroupAdater(Context context, List<WorkToolsVo> list, TableHistoryView.SearchListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_adater_item;
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates only on first use.
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(), parent, false);
        }
        WorkToolsVo group = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(group.getGroupName());
        WarpLinearLayout tools = convertView.findViewById(R.id.wl_tools);
        // Clears the chips left by the group this recycled row showed before; without this, chips
        // would pile up as the list scrolls.
        tools.removeAllViews();
        for (TaskTypePopVo vo : group.getList()) {
            // Inflated against tools with attachToRoot false, so the layout params come from
            // WarpLinearLayout; the chip is then added explicitly below.
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.history_adapter_item, tools, false);
            tv.setText(vo.getToolsName());
            // The lambda captures this loop's vo, so each chip reports its own tool even when the
            // row is reused.
            tv.setOnClickListener(v -> listener.toSearch(vo.getToolsId(), vo.getToolsName()));
            tools.addView(tv);
        }
        return convertView;
    }
}
