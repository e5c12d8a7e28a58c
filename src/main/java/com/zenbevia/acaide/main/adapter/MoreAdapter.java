/*
 * Renders a ListView of TheUseBean records in two row layouts: records whose isCan is non-null use
 * table_item, and the rest use more_item. getView inflates a layout and builds a holder only when
 * no recycled view is given. It stores the holder under a type-specific tag key and, on reuse,
 * reads it back before binding through setfirstData or setsecondData. Both bind methods rewire
 * click listeners on each bind, so taps carry the current bean and position to the single
 * OnItemClick set through setOnItemClick. setList swaps the backing list and refreshes all rows.
 */
package com.zenbevia.acaide.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevia.acaide.main.fragment.model.TheUseBean;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ListUtils;

import java.util.List;

public class MoreAdapter extends BaseAdapter {
    /**
     * These are the row type values returned by getItemViewType. ListView needs them in the range
     * 0 to getViewTypeCount() - 1, so 0 and 1 fit a count of 2.
     */
    public static final int ONE = 0;
    public static final int TWO = 1;

    private List<TheUseBean> mList;
    private Context context;
    private LayoutInflater mLayoutInflater;

    public MoreAdapter(Context mContext, List<TheUseBean> mList) {
        this.mList = mList;
        context = mContext;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * The type follows only whether getIsCan() is null, not its value, so an isCan of 0 still
     * gives ONE.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.get(position).getIsCan() != null) {
            return ONE;
        } else {
            return TWO;
        }

    }

    /**
     * Declaring two types makes ListView hand back a recycled view only of the same type. That way
     * the tag lookup in getView finds the holder class it casts to.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Keeps the given list by reference and asks the ListView to redraw every row.
     */
    public void setList(List mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 when ListUtils.isEmpty reports the list empty; otherwise returns its size.
        return ListUtils.isEmpty(mList) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id points to a different record after setList changes the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // On the new view path the layout is inflated, its child views are looked up once, and the
        // holder is tagged before binding.
        if (convertView == null) {
            switch (type) {
                case ONE:
                    TheUseBean theUseBean = mList.get(position);
                    ViewHolderfirstType viewHolderfirstType = new ViewHolderfirstType();
                    // Inflated without a parent, so the layout_ attributes on the layout's root
                    // are not applied by this call.
                    convertView = mLayoutInflater.inflate(R.layout.table_item, null);
                    viewHolderfirstType.textView = convertView.findViewById(R.id.tv_title);
                    viewHolderfirstType.tv_from = convertView.findViewById(R.id.tv_from);
                    viewHolderfirstType.imageview = convertView.findViewById(R.id.imageview);
                    viewHolderfirstType.tv_quote = convertView.findViewById(R.id.tv_quote);
                    viewHolderfirstType.ll_main = convertView.findViewById(R.id.ll_main);
                    viewHolderfirstType.tv_source = convertView.findViewById(R.id.tv_source);
                    // Tags use resource ids as keys, one per holder type, so the two holder
                    // classes never share a tag slot.
                    convertView.setTag(R.id.viewHolderfirstType, viewHolderfirstType);
                    setfirstData(viewHolderfirstType, theUseBean, position);
                    break;
                case TWO:
                    TheUseBean theUseBean1 = mList.get(position);
                    ViewHoldersecondType viewHoldersecondType = new ViewHoldersecondType();
                    convertView = mLayoutInflater.inflate(R.layout.more_item, null);
                    viewHoldersecondType.ll_main = convertView.findViewById(R.id.ll_main);
                    viewHoldersecondType.llMenu = convertView.findViewById(R.id.ll_menu);
                    viewHoldersecondType.image = convertView.findViewById(R.id.image);
                    viewHoldersecondType.tv_use = convertView.findViewById(R.id.tv_use);
                    viewHoldersecondType.tv_item = convertView.findViewById(R.id.tv_item);
                    viewHoldersecondType.tv_score = convertView.findViewById(R.id.tv_score);
                    viewHoldersecondType.tvTitle = convertView.findViewById(R.id.tv_title);
                    viewHoldersecondType.tvContent = convertView.findViewById(R.id.tv_content);
                    viewHoldersecondType.tv_form = convertView.findViewById(R.id.tv_form);
                    viewHoldersecondType.ll_ch = convertView.findViewById(R.id.ll_ch);
                    convertView.setTag(R.id.viewHoldersecondType, viewHoldersecondType);
                    setsecondData(convertView, viewHoldersecondType, theUseBean1, position);

                    break;
            }

        } else {
            // On the recycled path the view was created for the same type, so the tag under that
            // type's key holds the matching holder.
            switch (type) {

                case ONE:
                    TheUseBean theUseBean = mList.get(position);
                    ViewHolderfirstType viewHolderfirstType = (ViewHolderfirstType) convertView.getTag(R.id.viewHolderfirstType);
                    setfirstData(viewHolderfirstType, theUseBean, position);
                    break;
                case TWO:
                    TheUseBean theUseBean1 = mList.get(position);
                    ViewHoldersecondType viewHoldersecondType = (ViewHoldersecondType) convertView.getTag(R.id.viewHoldersecondType);
                    setsecondData(convertView, viewHoldersecondType, theUseBean1, position);
                    break;

            }

        }
        return convertView;
    }


    private void setfirstData(ViewHolderfirstType viewHolder, final TheUseBean theUseBean, final int position) {
        viewHolder.textView.setText(theUseBean.getIndexName());
        viewHolder.tv_from.setText(theUseBean.getToolsName());
        viewHolder.imageview.setImageResource(
                theUseBean.getIsCan() != null && theUseBean.getIsCan() != 0 ? R.drawable.yun : R.drawable.yun_nol);
        viewHolder.tv_source.setText("来源：" + theUseBean.getIndexComFrom());
        viewHolder.tv_quote.setText("引用次数：" + theUseBean.getIndexUseCount());
        // Listeners are set on every bind and replace those of the row's earlier item, so the
        // captured bean and position match what is shown now. onItemClick must be set before any
        // tap.
        viewHolder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.OnItem(theUseBean, position);
            }
        });
        // Tapping the tool name reports OnStartType instead of the row's OnItem.
        viewHolder.tv_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.OnStartType(theUseBean, position);
            }
        });
    }

    class ViewHolderfirstType {
        private TextView textView;
        private TextView tv_from;
        private ImageView imageview;
        private TextView tv_quote;
        private TextView tv_source;
        private LinearLayout ll_main;
    }

    private void setsecondData(View view, final ViewHoldersecondType viewHolder, final TheUseBean theUseBean, final int position) {
        viewHolder.tvContent.setText(theUseBean.getIndexString());
        viewHolder.tvTitle.setText(theUseBean.getIndexName());
        viewHolder.tv_form.setText(theUseBean.getToolsName());
        // The star icon is iv_sc_nol when isCommon is 0 and iv_sc_sel for any other value. Tapping
        // it reports OnSC.
        viewHolder.image.setImageResource(theUseBean.getIsCommon() == 0 ? R.drawable.iv_sc_nol : R.drawable.iv_sc_sel);
        // Tools type 2 shows the text content and hides the block holding the score, entry count
        // and use count. Any other type does the reverse and fills those three values, formatting
        // the score with AbStrUtil.floatTrans. Both branches set both visibilities, so a recycled
        // row does not keep the other type's layout.
        if (theUseBean.getToolsType() == 2) {
            viewHolder.ll_ch.setVisibility(View.GONE);
            viewHolder.tvContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_ch.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setVisibility(View.GONE);
            viewHolder.tv_score.setText("总分:" + AbStrUtil.floatTrans(theUseBean.getIndexScore()));
            viewHolder.tv_item.setText("条目数:" + theUseBean.getIndexEntryCount());
            viewHolder.tv_use.setText("使用次数:" + theUseBean.getIndexUseCount());
        }
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.OnSC(theUseBean, position);
            }
        });
        viewHolder.tv_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.OnStartType(theUseBean, position);
            }
        });
        // A tap on the whole row reports OnItemstart, unlike the first layout, which reports
        // OnItem.
        viewHolder.ll_main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onItemClick.OnItemstart(theUseBean, position);
            }
        });

        // The menu is hidden only when toolsShort equals this exact string; every other value
        // shows it. Tapping the menu reports OnDelete.
        viewHolder.llMenu.setVisibility(!theUseBean.getToolsShort().equals("WHOHH") ? View.VISIBLE : View.GONE);

        viewHolder.llMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onItemClick.OnDelete(theUseBean, position);
            }
        });

    }

    class ViewHoldersecondType {
        private TextView tv_use;
        private TextView tv_item;
        private TextView tv_score;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tv_form;
        LinearLayout ll_ch;
        LinearLayout ll_main;
        ImageView image;
        private LinearLayout llMenu;
    }

    /**
     * Callbacks for taps in both layouts; each receives the bean and its list position.
     */
    public interface OnItemClick {
        void OnStartType(Object collectBean, int pos);

        void OnDelete(TheUseBean collect, int pos);

        void OnSC(TheUseBean collect, int pos);

        void OnItemAddPreview(TheUseBean collect, int pos);

        void OnItem(TheUseBean collect, int pos);

        void OnItemstart(TheUseBean collect, int pos);
    }

    /**
     * One listener is shared by all rows and is read at tap time, so setting it later still
     * reaches rows already bound.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


}
