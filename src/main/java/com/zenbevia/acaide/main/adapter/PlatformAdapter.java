/*
 * Shows TheUseBean records in a RecyclerView with a single row layout, table_item. Each row fills
 * the title, tool name, source, quote count and a cloud icon. Row taps and tool-name taps go to
 * the OnItemClick given through setClick. setDataSource replaces the list and refreshes every row.
 */
package com.zenbevia.acaide.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.acaide.main.fragment.model.TheUseBean;
import com.zenbevia.gk.R;

import java.util.List;

public class PlatformAdapter extends RecyclerView.Adapter<PlatformAdapter.PlatformViewHolder> {
    private Context context;
    private List<TheUseBean> mList;


    public PlatformAdapter(Context mContext, List<TheUseBean> mList) {
        this.mList = mList;
        context = mContext;

    }

    @Override
    public PlatformViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.table_item, parent, false);
        return new PlatformViewHolder(view);
    }

    /**
     * The listener is read at tap time, so it can be set after binding but must be set before any
     * tap.
     */
    public void setClick(OnItemClick Click) {
        this.click = Click;
    }

    @Override
    public void onBindViewHolder(PlatformViewHolder holder, final int position) {
        // bean and position are final so the listeners below can capture them. Each bind replaces
        // the listeners left on a recycled holder.
        final TheUseBean bean = mList.get(position);
        //设置文本
        holder.textView.setText(bean.getIndexName());
        //设置文本
        holder.tv_from.setText(bean.getToolsName());
        //设置文本
        holder.tv_source.setText("来源：" + bean.getIndexComFrom());
        //设置文本
        holder.tv_quote.setText("引用次数：" + bean.getIndexUseCount());
        //设置图片
        holder.imageview.setImageResource(bean.getIsCan() != null && bean.getIsCan() != 0 ? R.drawable.yun : R.drawable.yun_nol);

        // Row taps report OnItem, while tool name taps report OnStartType.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                click.OnItem(bean, position);
            }
        });

        holder.tv_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.OnStartType(bean, position);
            }
        });

    }


    /**
     * Looks up the row's views once per inflated view, so binding only sets values.
     */
    static class PlatformViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextView tv_from;
        ImageView imageview;
        public TextView tv_quote;
        public TextView tv_source;
        public LinearLayout ll_main;

        public PlatformViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_title);
            tv_from = itemView.findViewById(R.id.tv_from);
            imageview = itemView.findViewById(R.id.imageview);
            tv_quote = itemView.findViewById(R.id.tv_quote);
            tv_source = itemView.findViewById(R.id.tv_source);
            ll_main = itemView.findViewById(R.id.ll_main);
        }
    }

    /**
     * 改变数据源方法：
     */
    public void setDataSource(List<TheUseBean> dataSource) {//将数据传进来，因为是集合数据，这里也要用集合形式
        this.mList = dataSource;
        notifyDataSetChanged();//提醒更改
    }

    @Override
    public int getItemCount() {//返回数据源长度
        // mList must be non-null here because its size is read directly.
        return mList.size();

    }

    public interface OnItemClick {
        void OnStartType(Object collectBean, int pos);

        void OnItem(TheUseBean collect, int pos);
    }

    private OnItemClick click;
}
