/*
 * Base for ListView adapters whose backing list is never null, because both the constructor and
 * setList replace null with an empty ArrayList. That lets getCount and getItem use the list
 * directly. getView forwards to the subclass's setView, which inflates getLayoutId() through the
 * shared layoutInflater and fills the row.
 */
package com.zenbevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类给出行布局与数据绑定
 */
public abstract class DYSimpleAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    protected LayoutInflater layoutInflater;

    public DYSimpleAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    protected abstract View setView(int position, View convertView, ViewGroup parent);

    public List<T> getList() {
        return list;
    }

    /**
     * Replacing the list calls notifyDataSetChanged, so the ListView asks for getCount again and
     * redraws.
     */
    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * The unchecked cast lets callers assign the result to any View subtype; a wrong type fails
     * with ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(View view, int id) {
        return (V) view.findViewById(id);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    /**
     * The id is just the position, so ids are not stable when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setView(position, convertView, parent);
    }
}
