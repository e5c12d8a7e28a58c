/*
 * Renders each TheUseBean as a platform checklist row on top of DYSimpleAdapter, which supplies
 * the list and the inflater and calls setView for each position. A row shows the checklist name,
 * its source, a cloud icon and its quote count. Recycled rows are reused through a ViewHolder kept
 * as the view's tag.
 */
package com.zenbevia.work.checklist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevia.acaide.main.fragment.model.TheUseBean;
import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.base.BaseViewHolder;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;

import java.util.List;

public class ChecklistPlatformInstituteAdapter extends DYSimpleAdapter<TheUseBean> {

    public ChecklistPlatformInstituteAdapter(Context context, List<TheUseBean> list) {
        super(context, list);
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        TheUseBean data = list.get(position);
        ViewHolder holder;
        // A fresh row is inflated from getLayoutId and its four views are looked up once and
        // stored as the tag; recycled rows read that holder back instead of searching again.
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(), parent, false);
            holder = new ViewHolder();
            holder.tvName = BaseViewHolder.get(convertView, R.id.tv_name);
            holder.tvSource = BaseViewHolder.get(convertView, R.id.tv_source);
            holder.imageView = BaseViewHolder.get(convertView, R.id.imageview);
            holder.tvQuote = BaseViewHolder.get(convertView, R.id.tv_quote);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(data.getIndexName());
        // An empty company name falls back to the fixed "感控工作间" label, so the "来源:" prefix is
        // always followed by a name.
        holder.tvSource.setText("来源:"+(AbStrUtil.isEmpty(data.getComName())?"感控工作间":data.getComName()));
        // The null check must come first because comparing with 0 unboxes the value; null or 0
        // gives yun_nol, and any other value gives yun.
        holder.imageView.setImageResource((null!=data.getIsCan()&&data.getIsCan()!=0)?R.drawable.yun:R.drawable.yun_nol);
        holder.tvQuote.setText("引用次数："+data.getIndexUseCount());
        return convertView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.platform_checklist_item;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvSource;
        ImageView imageView;
        TextView tvQuote;
    }
}
