/*
 * Binds olive point records to rows showing the content, time and points of each record.
 */
package com.zenbevia.work.olive_mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbevia.acaide.sensory.bean.Node;
import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.gk.R;

import java.util.List;

/**
 * 橄榄（积分）记录：说明、时间、分值
 */
public class OAdapter extends DYSimpleAdapter<Node> {

    public OAdapter(Context context, List<Node> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.olive_mall_item;
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; all three texts are set on every bind, so
        // old values never remain.
        if (convertView == null) convertView = layoutInflater.inflate(getLayoutId(), parent, false);
        Node node = getItem(position);
        ((TextView) findView(convertView, R.id.tv_content)).setText(node.getContent());
        ((TextView) findView(convertView, R.id.tv_time)).setText(node.getCreateTime());
        ((TextView) findView(convertView, R.id.tv_integral)).setText(node.getIntegral());
        return convertView;
    }
}
