// Stand-in for Tencent TUIKit's ContactMainAdapter: the fixed entry rows of the contacts page.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class ContactMainAdapter extends RecyclerView.Adapter<ContactMainAdapter.Holder> {
    private List<ContactItemBean> data;
    private ContactListView.OnItemClickListener onItemClickListener;

    public ContactMainAdapter(List<ContactItemBean> data) {
        this.data = data;
    }

    public void setDataSource(List<ContactItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ContactListView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_main_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final ContactItemBean bean = data.get(position);
        holder.name.setText(bean.getId());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
        }
    }
}
