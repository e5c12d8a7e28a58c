/*
 * Renders TheUseBean records in a ListView using two layouts chosen by whether isCan is null:
 * table_item when it is non-null, the_court_item otherwise. getView builds and tags a holder only
 * for a new view and reads it back by a type-specific key on reuse. It then binds through
 * setfirstData or setsecondData. No click listeners are attached here, so rows only display data.
 * setList swaps the list and redraws.
 */
package com.zenbevia.acaide.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbevia.acaide.main.fragment.model.TheUseBean;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ListUtils;

import java.util.List;

public class SupervisorAdapter extends BaseAdapter {
    /**
     * ONE and TWO are the values getItemViewType returns, each within the count of 2 that
     * getViewTypeCount declares.
     */
    public static final int ONE = 0;
    public static final int TWO = 1;
    public static final int THREE = 2;


    private List<TheUseBean> mList;
    private Context context;
    private LayoutInflater mLayoutInflater;

    public SupervisorAdapter(Context context, List<TheUseBean> mList) {
        this.mList = mList;
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {
        // Only null versus non-null matters, so an isCan of 0 still selects the table_item layout.
        if (mList.get(position).getIsCan() != null) {
            return ONE;
        } else {
            return TWO;
        }

    }

    @Override
    public int getViewTypeCount() {
        // Declaring two types makes ListView recycle views only within one layout, so the cast of
        // the keyed tag in getView matches.
        return 2;
    }

    public void setList(List mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list that ListUtils.isEmpty reports empty gives 0 rows.
        return ListUtils.isEmpty(mList) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case ONE:
                    TheUseBean theUseBean = mList.get(position);
                    ViewHolderfirstType viewHolderfirstType = new ViewHolderfirstType();
                    // Only four text views of table_item are looked up and bound for this type.
                    convertView = mLayoutInflater.inflate(R.layout.table_item, null);
                    viewHolderfirstType.textView = convertView.findViewById(R.id.tv_title);
                    viewHolderfirstType.tv_from = convertView.findViewById(R.id.tv_from);
                    viewHolderfirstType.tv_quote = convertView.findViewById(R.id.tv_quote);
                    viewHolderfirstType.tv_source = convertView.findViewById(R.id.tv_source);
                    // Each holder type is tagged under its own resource id key.
                    convertView.setTag(R.id.viewHolderfirstType, viewHolderfirstType);
                    setfirstData(viewHolderfirstType, theUseBean);
                    break;
                case TWO:
                    TheUseBean theUseBean1 = mList.get(position);
                    ViewHoldersecondType viewHoldersecondType = new ViewHoldersecondType();
                    convertView = mLayoutInflater.inflate(R.layout.the_court_item, null);
                    viewHoldersecondType.btnAdd = convertView.findViewById(R.id.btn_add);
                    viewHoldersecondType.btn_preview = convertView.findViewById(R.id.btn_preview);
                    viewHoldersecondType.tv_use = convertView.findViewById(R.id.tv_use);
                    viewHoldersecondType.tv_item = convertView.findViewById(R.id.tv_item);
                    viewHoldersecondType.tv_score = convertView.findViewById(R.id.tv_score);
                    viewHoldersecondType.tvTitle = convertView.findViewById(R.id.tv_title);
                    viewHoldersecondType.tvContent = convertView.findViewById(R.id.tv_content);
                    viewHoldersecondType.tv_form = convertView.findViewById(R.id.tv_form);
                    viewHoldersecondType.ll_ch = convertView.findViewById(R.id.ll_ch);
                    convertView.setTag(R.id.viewHoldersecondType, viewHoldersecondType);
                    setsecondData(viewHoldersecondType, theUseBean1);

                    break;
                case THREE:
                    break;
            }

        } else {
            // On the reuse path convertView was created for the same type, so the keyed tag holds
            // the matching holder.
            switch (type) {

                case ONE:
                    TheUseBean theUseBean = mList.get(position);
                    ViewHolderfirstType viewHolderfirstType = (ViewHolderfirstType) convertView.getTag(R.id.viewHolderfirstType);
                    setfirstData(viewHolderfirstType, theUseBean);
                    break;
                case TWO:
                    TheUseBean theUseBean1 = mList.get(position);
                    ViewHoldersecondType viewHoldersecondType = (ViewHoldersecondType) convertView.getTag(R.id.viewHoldersecondType);
                    setsecondData(viewHoldersecondType, theUseBean1);
                    break;
                case THREE:
                    break;
            }

        }
        return convertView;
    }

    class ViewHolderfirstType {
        private TextView textView;
        private TextView tv_from;
        private TextView tv_quote;
        private TextView tv_source;
    }

    private void setsecondData(final ViewHoldersecondType viewHolder, final TheUseBean theUseBean) {
        // The content text is set for every tools type; its visibility is not changed here.
        viewHolder.tvContent.setText(theUseBean.getIndexString());
        viewHolder.tvTitle.setText(theUseBean.getIndexName());
        viewHolder.tv_form.setText(theUseBean.getToolsName());

        // Tools type 1 shows the block holding the score, entry count and use count, hides the
        // preview button, and gives the add button a white background with blue text. Any other
        // type hides that block, shows preview, and uses add_bg with white text. Each branch sets
        // the same views, so a recycled row drops the look of its earlier item.
        if (theUseBean.getToolsType() == 1) {
            viewHolder.ll_ch.setVisibility(View.VISIBLE);
            viewHolder.btn_preview.setVisibility(View.GONE);
            viewHolder.btnAdd.setBackgroundResource(R.color.white);
            viewHolder.btnAdd.setTextColor(ContextCompat.getColor(context, R.color.new_blue));
            viewHolder.tv_score.setText("总分:" + AbStrUtil.floatTrans(theUseBean.getIndexScore()));
            viewHolder.tv_item.setText("条目数:" + theUseBean.getIndexEntryCount());
            viewHolder.tv_use.setText("使用次数:" + theUseBean.getIndexUseCount());
        } else {
            viewHolder.ll_ch.setVisibility(View.GONE);
            viewHolder.btn_preview.setVisibility(View.VISIBLE );
            viewHolder.btnAdd.setBackgroundResource(R.drawable.add_bg);
            viewHolder.btnAdd.setTextColor(ContextCompat.getColor(context, R.color.white));

        }

    }

    class ViewHoldersecondType {
        private TextView tv_use;
        private TextView tv_item;
        private TextView tv_score;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tv_form;
        private TextView btnAdd;
        private TextView btn_preview;
        LinearLayout ll_ch;
    }

    /**
     * Sets the title, the tool name, and the labeled source and quote count. This layout gets no
     * icon or listener.
     */
    private void setfirstData(final ViewHolderfirstType viewHolder, final TheUseBean theUseBean) {
        viewHolder.textView.setText(theUseBean.getIndexName());
        viewHolder.tv_from.setText(theUseBean.getToolsName());
        viewHolder.tv_source.setText("来源：" + theUseBean.getIndexComFrom());
        viewHolder.tv_quote.setText("引用次数：" + theUseBean.getIndexUseCount());

    }
}
