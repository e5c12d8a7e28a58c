/*
 * Binds a list of UserPhoneBean contacts, held by AZBaseAdapter as AZItemEntity wrappers, into
 * rows that show a name and a job number. Row taps go to a listener whose type comes from
 * AssessmentAdapter. Rows get a click handler only when that listener is set.
 */
package com.zenbevia.work.checklist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.adapter.AssessmentAdapter;
import com.zenbevia.gk.R;
import com.zenbevia.work.checklist.azlist.AZBaseAdapter;
import com.zenbevia.work.checklist.azlist.AZItemEntity;
import com.zenbevia.work.checklist.model.UserPhoneBean;

import java.util.List;

public class ItemAdapter extends AZBaseAdapter<UserPhoneBean,ItemAdapter.ItemHolder>{

    private AssessmentAdapter.OnItemClickLitener mOnItemClickLitener;

    public ItemAdapter(List<AZItemEntity<UserPhoneBean>> dataList) {
        super(dataList);
    }



    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter, parent, false));
    }

    /**
     * Every row is refreshed after the listener is stored, because click handlers are attached
     * only during binding; without the refresh, rows already on screen would stay without a
     * handler.
     */
    public void setOnItemClickLitener(AssessmentAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        notifyDataSetChanged();
    }




    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        // Each entry wraps a contact, and getValue unpacks the bean for this position.
        UserPhoneBean dataBean =  mDataList.get(position).getValue();
        holder.mTextName.setText(dataBean.getCnName());
        holder.mTextJobnumber.setText(dataBean.getJobNumber());
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        } else {
            // With no listener, the row is marked not clickable instead of getting a handler, so
            // taps on it do nothing.
            holder.itemView.setClickable(false);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView mTextName;
        TextView mTextJobnumber;
        ItemHolder(View itemView) {
            super(itemView);
            mTextName = itemView.findViewById(R.id.text_item_name);
            mTextJobnumber = itemView.findViewById(R.id.text_jobnumber);
        }
    }
}
