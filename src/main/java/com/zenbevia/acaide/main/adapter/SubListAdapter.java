/*
 * Fills a list of name strings into home_item rows and reuses each row's holder through the view
 * tag. Each row's icon is picked from its position and the list size.
 */
package com.zenbevia.acaide.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.gk.R;

import java.util.List;

/**
 * 渲染item列表
 */
public class SubListAdapter extends DYSimpleAdapter<String> {



    public SubListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_item;
    }

    /**
     * These icons are taken by position when the list has three or more entries.
     */
    int[] imgArr = {R.drawable.iv_for_data, R.drawable.by_improving, R.drawable.consume, R.drawable.answer};


    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(), parent, false);
            holder = new ViewHolder();
            holder.ivItem = findView(convertView, R.id.iv_item);
            holder.tvName = findView(convertView, R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(list.get(position));


        holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.black_66666));


        // With three or more names, the icon is imgArr[position]. With fewer, position 0 gets
        // iv_for_data and any other position gets answer, so a two-name list shows iv_for_data and
        // then answer.
        if (list.size()>=3){
            holder.ivItem.setImageResource(imgArr[position]);
        }else {
            holder.ivItem.setImageResource(position==0?R.drawable.iv_for_data:R.drawable.answer);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivItem;
        TextView tvName;
    }
}
