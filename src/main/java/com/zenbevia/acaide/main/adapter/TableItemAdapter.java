/*
 * Shows DataBean entries in table_data_item rows and reuses each row's holder through the view
 * tag. Each row's name text and value color are looked up by the bean's name in TxErrConstants
 * maps, and the value is shown as text.
 */
package com.zenbevia.acaide.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbevia.acaide.main.fragment.model.DataBean;
import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.gk.R;
import com.tencent.qcloud.tim.uikit.utils.TxErrConstants;

import java.util.List;

public class TableItemAdapter extends DYSimpleAdapter<DataBean> {
    public TableItemAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.table_data_item;
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {

        DataBean bean=list.get(position);

        ViewHolder holder=null;

        if(convertView==null){
            convertView=layoutInflater.inflate(getLayoutId(),parent,false);
            holder=new ViewHolder();
            holder.tvCur=findView(convertView, R.id.tv_cur);
            holder.tvName=findView(convertView, R.id.tv_name);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
        }

        // The name text comes from cicleName keyed by bean.getName(), not from the name itself.
        holder.tvName.setText(TxErrConstants.cicleName.get(bean.getName()));
        // The color string for this name must be present in cicleCur in a form Color.parseColor
        // accepts, because parseColor throws IllegalArgumentException otherwise.
        holder.tvCur.setTextColor(Color.parseColor(TxErrConstants.cicleCur.get(bean.getName())));
        holder.tvCur.setText(String.valueOf(bean.getCur()));

        return convertView;
    }

    class ViewHolder{

        TextView tvCur;
        TextView tvName;
    }
}
