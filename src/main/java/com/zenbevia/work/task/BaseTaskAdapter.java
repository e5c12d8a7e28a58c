/*
 * ListView adapter over TaskVo rows showing department and ward, type, time and a status name
 * looked up by index in the task_status array. A row tap goes to OnItemClick and a long press to
 * OnremoveUserByQccenter, both with the row position. setList swaps in a new list and redraws.
 */
package com.zenbevia.work.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevia.adapter.OnItemClick;
import com.zenbevia.base.BaseViewHolder;
import com.zenbevia.gk.R;
import com.zenbevia.vo.TaskVo;

import java.util.List;

/**
 * 任务列表：点击行打开，长按行删除
 */
public class BaseTaskAdapter extends BaseAdapter {
    private final Context context;
    private List<TaskVo> list;
    private final OnItemClick onItemClick;
    /**
     * Loaded once; a task's status value is used as an index into this array.
     */
    private final String[] statusNames;

    public BaseTaskAdapter(Context context, List<TaskVo> list, OnItemClick onItemClick) {
        this.context = context;
        this.list = list;
        this.onItemClick = onItemClick;
        statusNames = context.getResources().getStringArray(R.array.task_status);
    }

    public void setList(List<TaskVo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TaskVo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hand_task, parent, false);
        }
        TaskVo task = list.get(position);
        ((TextView) BaseViewHolder.get(convertView, R.id.tv_dept)).setText(task.getDeptName() + " " + task.getWardName());
        ((TextView) BaseViewHolder.get(convertView, R.id.tv_type)).setText(task.getTaskTypeName());
        ((TextView) BaseViewHolder.get(convertView, R.id.tv_time)).setText(task.getTaskTime());
        // Out-of-range statuses such as -1 or the array length show an empty label.
        int status = task.getStatus();
        ((TextView) BaseViewHolder.get(convertView, R.id.tv_status)).setText(status >= 0 && status < statusNames.length ? statusNames[status] : "");
        // Listeners are reset on every bind because rows are recycled, so each one captures the
        // current position.
        convertView.setOnClickListener(v -> onItemClick.OnItemClick(position, v));
        convertView.setOnLongClickListener(v -> {
            onItemClick.OnremoveUserByQccenter(position);
            // Returning true consumes the long press, so no tap is also delivered.
            return true;
        });
        return convertView;
    }
}
