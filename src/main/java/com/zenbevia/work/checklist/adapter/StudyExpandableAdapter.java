/*
 * Lists EntryDetailsVo sections, each with a title bar and either its detail text or a placeholder
 * asking for content. A section without content shows a tappable line that calls
 * MakeUpListener.MakeUp. A section with content renders its first content item as HTML, using
 * HtmlImageGetter for images and MyTagHandler for custom tags.
 */
package com.zenbevia.work.checklist.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.work.checklist.model.EntryDetailsVo;
import com.zenbevia.work.checklist.util.HtmlImageGetter;
import com.zenbevia.work.checklist.util.MyTagHandler;

import java.util.List;

public class StudyExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Stays null until setDataSource first receives a non-null list; getItemCount checks it
     * through ListUtils.isEmpty before reading its size.
     */
    private List<EntryDetailsVo> list;
    private MakeUpListener listener;

    public interface MakeUpListener {
       void MakeUp();
    }

    public StudyExpandableAdapter(Context context, MakeUpListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public ExpandableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpandableHolder(LayoutInflater.from(mContext).inflate(R.layout.expandable_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hd, int position) {
        ExpandableHolder holder = (ExpandableHolder) hd;
        if (holder != null) {
            EntryDetailsVo entryDetailsVo = list.get(position);
            // On the placeholder path, character indices 19 to 27 cover the eight characters after
            // the newline, so the colour, the 16dp size and the click span apply to the second
            // line only. AbsoluteSizeSpan takes pixels here, hence the dp2Px call.
            if (ListUtils.isEmpty(entryDetailsVo.getContent())) {
                holder.tvNodata.setVisibility(View.VISIBLE);
                holder.tvContent.setVisibility(View.GONE);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("(暂无内容，可至工作间后台进行补充)\n点击查看如何补充");
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.top_color)),19,27,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(AbViewUtil.dp2Px(mContext,16)),19,27,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new TextClick(),19, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what routes taps to the ClickableSpan; without it, the
                // second line would not respond.
                holder.tvNodata.setMovementMethod(LinkMovementMethod.getInstance());
                holder.tvNodata.setText(spannableStringBuilder);
            } else {
                // Only the first content item is shown, even when there are more.
                EntryDetailsVo vo = entryDetailsVo.getContent().get(0);
                holder.tvNodata.setVisibility(View.GONE);
                holder.tvContent.setVisibility(View.VISIBLE);
                MyTagHandler handler = new MyTagHandler(mContext);
                // Raw newlines become <br /> because Html.fromHtml treats them as plain
                // whitespace, so the line breaks would otherwise be lost.
                holder.tvContent.setText(Html.fromHtml(AbStrUtil.getNotNullStr(vo.getDetailes()).replaceAll("\n","<br />"),
                        new HtmlImageGetter(holder.tvContent),handler));
                holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // A title containing "推荐学习" hides the whole title bar; otherwise the bar is shown with
            // the title. Visibility is set in both branches because holders are recycled.
            if (entryDetailsVo.getTitle().contains("推荐学习")){
                holder.llTitle.setVisibility(View.GONE);
            }else {
                holder.llTitle.setVisibility(View.VISIBLE);
                holder.tvName.setText(entryDetailsVo.getTitle());
            }
        }
    }

    /**
     * A null argument empties the current list in place rather than replacing it, and since list
     * holds the caller's last list object, that list is cleared too. A non-null argument is kept
     * by reference, and every call redraws all rows.
     */
    public void setDataSource(List<EntryDetailsVo> voList) {
        if (voList ==null) {
            if (list != null) {
                list.clear();
            }
        } else {
            list = voList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(list) ? 0 : list.size();
    }

    class ExpandableHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvContent;
        LinearLayout llTitle;
        public TextView tvNodata;
        public ExpandableHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvNodata = itemView.findViewById(R.id.tv_nodata);
            llTitle = itemView.findViewById(R.id.ll_title);
        }
    }

    /**
     * updateDrawState sets only the colour and does not call the superclass, so the link text gets
     * no underline.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            listener.MakeUp();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ContextCompat.getColor(mContext, R.color.top_color));
        }
    }
}
