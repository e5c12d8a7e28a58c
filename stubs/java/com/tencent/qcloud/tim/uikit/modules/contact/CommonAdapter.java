// Stand-in for Tencent TUIKit's CommonAdapter: the recent conversations of the contacts page; with a
// select listener each row has a check box, locked (not editable) rows keep theirs.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class CommonAdapter extends RecyclerView.Adapter<CommonAdapter.Holder> {
    private List<ConversationInfo> data;
    private ContactMainListView.OnSelectChangedListener onSelectChangedListener;
    private ContactMainListView.OnItemClickListener onItemClickListener;

    public CommonAdapter(List<ConversationInfo> data) {
        this.data = data;
    }

    public void setDataSource(List<ConversationInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnSelectChangedListener(ContactMainListView.OnSelectChangedListener listener) {
        onSelectChangedListener = listener;
    }

    public void setOnItemClickListener(ContactMainListView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final ConversationInfo info = data.get(position);
        holder.name.setText(info.getTitle());
        holder.sub.setText(info.isGroup() ? "群聊" : "");
        holder.check.setVisibility(onSelectChangedListener != null ? View.VISIBLE : View.GONE);
        holder.check.setChecked(info.isSelected());
        holder.check.setEnabled(info.isEdit());
        holder.itemView.setOnClickListener(v -> {
            if (onSelectChangedListener != null) {
                if (!info.isEdit()) return;
                info.setSelected(!info.isSelected());
                holder.check.setChecked(info.isSelected());
                onSelectChangedListener.onSelectChanged(info, info.isSelected());
            } else if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView sub;
        final CheckBox check;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            sub = view.findViewById(R.id.tv_sub);
            check = view.findViewById(R.id.contact_check_box);
        }
    }
}
