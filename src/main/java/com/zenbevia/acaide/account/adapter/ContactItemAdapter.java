/*
 * Binds one address-book contact per RecyclerView row, showing name, number and a check box taken
 * from the contact's select flag. Rows do not change selection themselves; a tap is passed, with
 * the row's current position, to the listener set through setOnItemClickLitener, if any.
 */
package com.zenbevia.acaide.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.gk.R;
import com.zenbevia.vo.MyContactsVo;
import com.zenbevia.work.checklist.azlist.AZBaseAdapter;
import com.zenbevia.work.checklist.azlist.AZItemEntity;

import java.util.List;

/**
 * 通讯录联系人行：姓名、号码、是否选中
 */
public class ContactItemAdapter extends AZBaseAdapter<MyContactsVo, ContactItemAdapter.ItemHolder> {
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public ContactItemAdapter(List<AZItemEntity<MyContactsVo>> dataList) {
        super(dataList);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        MyContactsVo vo = mDataList.get(position).getValue();
        holder.tvName.setText(vo.getName());
        holder.tvPhone.setText(vo.getPhone());
        // Set on every bind because holders are recycled; otherwise a reused row would keep the
        // previous contact's check state.
        holder.cbSelect.setChecked(vo.isSelect());
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickLitener != null) {
                // The position is read when tapped, not captured at bind time, so it stays right
                // after items move; it can be RecyclerView.NO_POSITION if the row is no longer
                // bound.
                mOnItemClickLitener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        CheckBox cbSelect;

        ItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }
}
