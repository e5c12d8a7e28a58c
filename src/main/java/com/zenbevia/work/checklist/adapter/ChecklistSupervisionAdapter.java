/*
 * Binds TheUseBean checklists into supervision rows on top of DYSimpleAdapter, and which
 * constructor built the adapter decides how the rows behave. Each constructor sets at most one of
 * the two callbacks, and setView checks them on every bind. With AddToHosption, the bottom bar
 * shows a start button and a preview button. With OnItemClick, the favourite icon is shown and
 * reports taps; with neither, the row only displays data. Rows show the name, total score, use
 * count and entry count, and the source line is always hidden.
 */
package com.zenbevia.work.checklist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevia.acaide.main.fragment.model.TheUseBean;
import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.base.BaseViewHolder;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;

import java.util.List;

public class ChecklistSupervisionAdapter extends DYSimpleAdapter<TheUseBean> {

    /**
     * Set only by its own constructor; when present, the favourite image is shown and tapping it
     * calls OnSC with the row's bean and position.
     */
    private OnItemClick onItemClick;

    /**
     * Callback pair for the bottom bar: ToHosption serves the add button and PreviewEntry serves
     * the preview button, and each receives the row position.
     */
    public interface AddToHosption {
        void ToHosption(int pos);

        void PreviewEntry(int pos);
    }

    private AddToHosption addToHosption;

    public ChecklistSupervisionAdapter(Context context, List<TheUseBean> list) {
        super(context, list);

    }


    public ChecklistSupervisionAdapter(Context context, List<TheUseBean> list, OnItemClick onItemClick) {
        super(context, list);
        this.onItemClick = onItemClick;

    }

    public ChecklistSupervisionAdapter(Context context, List<TheUseBean> list, AddToHosption addToHosption) {
        super(context, list);
        this.addToHosption = addToHosption;

    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        TheUseBean data = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(), parent, false);
            holder = new ViewHolder();

            holder.tvName = BaseViewHolder.get(convertView, R.id.tv_name);
            holder.tvSource = BaseViewHolder.get(convertView, R.id.tv_source);
            holder.image = BaseViewHolder.get(convertView, R.id.image);


            holder.tvUseNumber = BaseViewHolder.get(convertView, R.id.tv_use_number);
            holder.tvCheckEntries = BaseViewHolder.get(convertView, R.id.tv_check_entries);
            holder.tvTotalScore = BaseViewHolder.get(convertView, R.id.tv_total_score);
            holder.btnAdd = BaseViewHolder.get(convertView, R.id.btn_add);
            holder.btnPreview = BaseViewHolder.get(convertView, R.id.btn_preview);
            holder.ll_bottom = BaseViewHolder.get(convertView, R.id.ll_bottom);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // isCommon 0 picks iv_sc_nol and any other value picks iv_sc_sel; the picture is set even
        // when the image is hidden a few lines below.
        holder.image.setImageResource(data.getIsCommon() == 0 ? R.drawable.iv_sc_nol : R.drawable.iv_sc_sel);
        holder.tvTotalScore.setText("总分:" + AbStrUtil.floatTrans(data.getIndexScore()));
        holder.tvUseNumber.setText("使用次数:" + data.getIndexUseCount());
        holder.tvCheckEntries.setText("条目数:" + data.getIndexEntryCount());
        holder.tvName.setText(data.getIndexName());
        holder.tvSource.setVisibility(View.GONE);
        holder.image.setVisibility(onItemClick != null ? View.VISIBLE : View.GONE);

        // Listeners are attached again on every bind, so a recycled row reports its current
        // position rather than the one it was first built for. Because the two callback fields are
        // only set by separate constructors, this branch and the next never both apply.
        if (addToHosption != null) {
            holder.ll_bottom.setVisibility(View.VISIBLE);
            holder.btnAdd.setText("开始督导");
            holder.btnAdd.setOnClickListener(view -> addToHosption.ToHosption(position));
            holder.btnPreview.setOnClickListener(view -> addToHosption.PreviewEntry(position));
        } else if (onItemClick != null) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.OnSC(data, position);
                }
            });
        }


        return convertView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.supervision_checklist_item;
    }

    /**
     * Callback for tapping the favourite image; it receives both the bean and its position, so the
     * receiver need not look the row up again.
     */
    public interface OnItemClick {
        void OnSC(TheUseBean data, int pos);
    }

    class ViewHolder {
        ImageView image;
        TextView tvName;
        TextView tvSource;
        TextView tvUseNumber;
        TextView tvCheckEntries;
        TextView tvTotalScore;
        TextView btnPreview;
        TextView btnAdd;
        LinearLayout ll_bottom;
    }


}
