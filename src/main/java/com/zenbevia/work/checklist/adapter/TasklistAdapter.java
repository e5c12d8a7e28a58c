/*
 * Binds CtxParamsModel tasks into rows of a convertView-based list adapter built on
 * DYSimpleAdapter. setView inflates the getLayoutId layout only when no recycled view is given,
 * and caches the child views in a ViewHolder stored as the view's tag. It then fills in title, bed
 * number, department, ward, time, attachment marker, executor, inspected person and score from the
 * model. The task state decides which action buttons are visible, and each tap is forwarded to the
 * OnClickLookandIngListener with either the row's model or its position.
 */
package com.zenbevia.work.checklist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.base.BaseViewHolder;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.TimeUtil;
import com.zenbevia.work.checklist.model.CtxParamsModel;

import java.util.List;

/***
 * 任务列表adapter
 */
public class TasklistAdapter extends DYSimpleAdapter<CtxParamsModel> {
    /**
     * Every click handler calls this without a null check, so the constructor must be given a
     * non-null listener.
     */
    private OnClickLookandIngListener listener;

    public TasklistAdapter(Context context, List list, OnClickLookandIngListener clickLookandIngListener) {
        super(context, list);
        this.listener = clickLookandIngListener;
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {

        final CtxParamsModel bean = list.get(position);
        final ViewHolder holder;

        // Recycled rows reuse the holder from the tag; for that reason each conditional below sets
        // its view in both branches, so no text or visibility is left over from a previous item.
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(), parent, false);

            holder = new ViewHolder();
            holder.tvTitle = BaseViewHolder.get(convertView, R.id.tv_title);
            holder.tvDept = BaseViewHolder.get(convertView, R.id.tv_dept);
            holder.tvTime = BaseViewHolder.get(convertView, R.id.tv_time);
            holder.tvWard = BaseViewHolder.get(convertView, R.id.tv_ward);
            holder.tvName = BaseViewHolder.get(convertView, R.id.tv_name);
            holder.tvbeName = BaseViewHolder.get(convertView, R.id.tv_bename);
            holder.tvBedno = BaseViewHolder.get(convertView, R.id.tv_bedno);
            holder.tvScore = BaseViewHolder.get(convertView, R.id.tv_score);
            holder.tvHasAttach = BaseViewHolder.get(convertView, R.id.tv_hasAttach);
            holder.tv_look = BaseViewHolder.get(convertView, R.id.tv_look);
            holder.tv_ing = BaseViewHolder.get(convertView, R.id.tv_ing);
            holder.tv_ed = BaseViewHolder.get(convertView, R.id.tv_ed);
            holder.llMain = BaseViewHolder.get(convertView, R.id.ll_main);
            holder.delete = BaseViewHolder.get(convertView, R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(bean.getIndexName());

        if (!AbStrUtil.isEmpty(bean.getPatientBedNo())) {
            holder.tvBedno.setVisibility(View.VISIBLE);
            String cS = "患者床号: " + bean.getPatientBedNo();
            SpannableStringBuilder builder = new SpannableStringBuilder(cS);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
            // Greys only the label: for bed number 12 the text is "患者床号: 12", the colon is at
            // index 4, and the span covers indexes 0 to 3, leaving the colon and the value in the
            // default colour.
            builder.setSpan(foregroundColorSpan, 0, cS.indexOf(":"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvBedno.setText(builder);
        } else {
            holder.tvBedno.setVisibility(View.GONE);
        }
        // Department and ward are hidden when empty; their text is still set afterwards through
        // getNotNullStr.
        holder.tvDept.setVisibility(AbStrUtil.isEmpty(bean.getDeptName()) ? View.GONE : View.VISIBLE);
        holder.tvWard.setVisibility(AbStrUtil.isEmpty(bean.getReceiptName()) ? View.GONE : View.VISIBLE);
        holder.tvDept.setText(AbStrUtil.getNotNullStr(bean.getDeptName()));

        // The execution time is parsed with the pattern yyyy-MM-dd HH:mm and shown again as
        // yyyy.MM.dd HH:mm, so only the date separators change.
        holder.tvTime.setText(TimeUtil.getDateToString(TimeUtil.getStringToDate(bean.getExecuteTime(), "yyyy-MM-dd HH:mm"), "yyyy.MM.dd HH:mm"));
        holder.tvWard.setText(AbStrUtil.getNotNullStr(bean.getReceiptName()));
        // Any hasAttach count above zero shows the attachment marker; zero or less hides it.
        holder.tvHasAttach.setVisibility(bean.getHasAttach() > 0 ? View.VISIBLE : View.GONE);
        holder.tvName.setText(bean.getExecuteName());
        if (!AbStrUtil.isEmpty(bean.getInspectPerson())) {
            String mS = "被督查人 " + bean.getInspectPerson();
            SpannableStringBuilder builder = new SpannableStringBuilder(mS);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
            // The fixed prefix "被督查人 " puts 人 at index 3, so the grey span covers the first three
            // characters while 人 and the name keep the default colour.
            builder.setSpan(foregroundColorSpan, 0, mS.indexOf("人"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvbeName.setText(builder);
        } else {
            holder.tvbeName.setText("");
        }
        holder.tvScore.setText(AbStrUtil.getNotNullStr(bean.getToolsTypeName()) + " " + AbStrUtil.getNotNullStr(bean.getResultScore()));

        // State 1 shows only tv_ing, labelled 继续督查; any other state hides tv_ing and shows tv_look
        // and tv_ed instead.
        if (bean.getTaskState() == 1) {//进行中
            holder.tv_ing.setVisibility(View.VISIBLE);
            holder.tv_look.setVisibility(View.GONE);
            holder.tv_ed.setVisibility(View.GONE);
            holder.tv_ing.setText("继续督查");
        } else {
            holder.tv_ing.setVisibility(View.GONE);
            holder.tv_ed.setVisibility(View.VISIBLE);
            holder.tv_look.setVisibility(View.VISIBLE);
            // The label is reset here so that a recycled row which last showed an in-progress task
            // does not keep 继续督查.
            holder.tv_ing.setText("再查");
        }

        // Listeners are reassigned on each bind so the lambdas capture this row's bean and
        // position rather than those of the item the recycled view showed before.
        holder.tv_look.setOnClickListener(v -> {
            listener.Look(bean);
        });

        holder.tv_ing.setOnClickListener(v -> {
            listener.ContinueTo(bean);
        });
        holder.tv_ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.Details(bean);
            }
        });
        // Row taps and delete pass only the position, not the model, so the listener has to look
        // the item up itself.
        holder.llMain.setOnClickListener(v -> {
            listener.OnItemClick(position);//item点击事件
        });
        holder.delete.setOnClickListener(v -> {
            listener.OnremoveUserByQccenter(position);//删除
        });

        return convertView;
    }

    /**
     * Callbacks for the row actions: the first three receive the row's model, the last two its
     * index in the list.
     */
    public interface OnClickLookandIngListener {
        void Look(CtxParamsModel parent);

        void ContinueTo(CtxParamsModel parent);

        void Details(CtxParamsModel parent);

        void OnItemClick(int position);

        void OnremoveUserByQccenter(int position);
    }

    /**
     * Holds the child views found once at inflation, so later binds of a recycled row skip the
     * lookups.
     */
    class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvDept;
        TextView tvWard;
        TextView tvName;
        TextView tvbeName;
        TextView tvBedno;
        TextView tvHasAttach;
        TextView tvScore;
        TextView tv_look;
        TextView tv_ing;
        TextView tv_ed;
        LinearLayout llMain;
        TextView delete;


    }

    @Override
    public int getLayoutId() {
        return R.layout.task_questionlist_item;
    }
}
