/*
 * Draws a numbered marker for each IndexEntryInfo entry, made of a serial number, a result icon
 * and a circle that reflects the entry's state, and reports taps by position. The icon depends on
 * the entry type, the evaluation method and the score. setRepoList replaces the list and redraws
 * everything.
 */
package com.zenbevia.work.checklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.gk.R;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.work.checklist.model.IndexEntryInfo;

import java.util.List;

public class RepoListAdapter extends RecyclerView.Adapter<RepoListAdapter.ViewHolder> {
    private Context mContext;
    private List<IndexEntryInfo> repoList;
    /**
     * Read only at bind time, so setOnItemClickListener must be called before rows are bound; rows
     * bound earlier get no handler until they are bound again.
     */
    private ItemClickListener mItemClickListener;

    public RepoListAdapter(Context context, List<IndexEntryInfo> repoList) {
        mContext = context;
        this.repoList = repoList;
    }


    public void setRepoList(List<IndexEntryInfo> repoList) {
        this.repoList = repoList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View v = LayoutInflater.from(mContext).inflate(R.layout.repo_list_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i)
    {
        final IndexEntryInfo repo = repoList.get(i);
        StringBuffer stringBuffer = new StringBuffer();
        // Serials are one-based: position 0 shows "1" and position 4 shows "5".
        viewHolder.serial.setText(stringBuffer.append(i+1).toString());

        // Each marker is a 30dp square; the first gets a 15dp left margin and later ones 30dp, so
        // the first sits closer to the start edge.
        RelativeLayout.LayoutParams laParams = new RelativeLayout.LayoutParams(AbViewUtil.dp2Px(mContext,30),AbViewUtil.dp2Px(mContext,30));
        if (i == 0) {
           laParams.setMargins(AbViewUtil.dp2Px(mContext,15),0,0,0);
        } else {
            laParams.setMargins(AbViewUtil.dp2Px(mContext,30),0,0,0);
        }
        viewHolder.rlContent.setLayoutParams(laParams);
        int evaMethod = repo.getEvaMethod();
        Float score = repo.getScore();
        // Entry type 1 decides by score alone: a score of 1 gives iv_wrong and anything else gives
        // iv_for. Other types fall through to the evaluation method.
        if (repo.getEntryType() == 1) {
            viewHolder.ivSelect.setImageResource(score == 1 ? R.drawable.iv_wrong : R.drawable.iv_for);
        } else {
            // Methods 7 and 11 map score 1 to iv_for, 2 to iv_not_apply and any other score to
            // iv_wrong. Method 16 swaps the two ends, so 1 gives iv_wrong and other scores give
            // iv_for.
            if (evaMethod == 7 || evaMethod == 11) {
                viewHolder.ivSelect.setImageResource(score == 1 ? R.drawable.iv_for : score == 2 ? R.drawable.iv_not_apply : R.drawable.iv_wrong);
            } else if (evaMethod == 16) {
                viewHolder.ivSelect.setImageResource(score == 1 ? R.drawable.iv_wrong : score == 2 ? R.drawable.iv_not_apply : R.drawable.iv_for);
            } else if (repo.getEvaMethod() == 5 || repo.getEvaMethod() == 14 || evaMethod == 17) {
                viewHolder.ivSelect.setImageResource(evaMethod == 14 && score == 999 ? R.drawable.iv_not_apply : score == 0 ? R.drawable.iv_for : R.drawable.iv_wrong);
            } else if (evaMethod == 15|| evaMethod == 17) {
                viewHolder.ivSelect.setImageResource(score > 0 ? R.drawable.iv_wrong : R.drawable.iv_for);
            }else {
                // Any other method shows iv_for only when the score equals getEntryScore; for
                // example, with an entry score of 5, a score of 5 shows iv_for and 4 shows
                // iv_wrong.
                viewHolder.ivSelect.setImageResource(score == repo.getEntryScore() ? R.drawable.iv_for : R.drawable.iv_wrong);
            }
        }
        // State 0 gives white text on cicrel_bg, state 1 gives black text on cicrel_ing_bg, and
        // any other value gives white text on cicrel_ed_bg.
        if (repo.getState() == 0) {
            viewHolder.serial.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            viewHolder.serial.setBackgroundResource(R.drawable.cicrel_bg);
        } else if (repo.getState() == 1) {
            viewHolder.serial.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            viewHolder.serial.setBackgroundResource(R.drawable.cicrel_ing_bg);
        } else {
            viewHolder.serial.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            viewHolder.serial.setBackgroundResource(R.drawable.cicrel_ed_bg);
        }
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(view -> {
                mItemClickListener.onItemClick(i);
            });
        }
    }

    @Override
    public int getItemCount() {
        return repoList.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface ItemClickListener {
        /**
         * item被点击
         * @param position 点击的序列
         */
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView serial;
        private RelativeLayout rlContent;
        private ImageView ivSelect;

        public ViewHolder(View view)
        {
            super(view);
            rlContent = view.findViewById(R.id.rl_content);
            serial = view.findViewById(R.id.tv_serial);
            ivSelect = view.findViewById(R.id.iv_selector);
        }
    }
}
