/*
 * Compound LinearLayout that inflates a list layout and shows CommonlyBean names in a ListView
 * through an inner adapter. Callers supply data with setListViewAdapter, which creates the adapter
 * on the first call and swaps its list on later calls. They also register a ToHSheetPre callback,
 * which receives the bean at the tapped position. Only the attribute constructor inflates the
 * layout and finds lvContent, so the other methods depend on the view being built from XML.
 */
package com.zenbevia.work.checklist.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.base.BaseViewHolder;
import com.zenbevia.gk.R;
import com.zenbevia.vo.CommonlyBean;

import java.util.List;

public class CommonlyView extends LinearLayout {
    ListView lvContent;
    LinearLayout layout;
    Context mContext;
    CommonlyAdapter adapter;

    public CommonlyView(Context context) {
        super(context);
        mContext = context;
    }

    public CommonlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.commonly_item, this, true);
        lvContent = findViewById(R.id.lv_content);
        mContext = context;
    }

    /**
     * The handler reads the adapter's list at click time, so it sees lists replaced later.
     * setListViewAdapter must have run before any click, because adapter is null until then.
     */
    public void setOnItemListener(ToHSheetPre listener) {
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<CommonlyBean> list = adapter.getList();
                listener.toStart(list.get(position));

            }
        });
    }

    /**
     * The first call creates the adapter and attaches it to lvContent. Later calls pass the new
     * list to the existing adapter's setList instead of creating another adapter.
     */
    public void setListViewAdapter(List<CommonlyBean> list) {
        if (adapter == null) {
            adapter = new CommonlyAdapter(mContext, list);
            lvContent.setAdapter(adapter);
        } else {
            adapter.setList(list);
        }

    }

    /**
     * Inner row adapter that shows only the index name, using the same tag-cached ViewHolder
     * recycling.
     */
    public class CommonlyAdapter extends DYSimpleAdapter<CommonlyBean> {

        public CommonlyAdapter(Context mContext, List<CommonlyBean> list) {
            super(mContext, list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.commonly_adapter_item;
        }

        @Override
        protected View setView(int position, View convertView, ViewGroup parent) {
            CommonlyBean vo = list.get(position);
            CommonlyView.CommonlyAdapter.ViewHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(getLayoutId(), parent, false);
                holder = new ViewHolder();
                holder.tvIndexname = BaseViewHolder.get(convertView, R.id.tv_indexname);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvIndexname.setText(vo.getIndexName());


            return convertView;

        }

        class ViewHolder {
            TextView tvIndexname;
        }
    }

    /**
     * Callback that receives the bean of the tapped row.
     */
    public interface ToHSheetPre {
        void toStart(CommonlyBean vo);
    }

}
