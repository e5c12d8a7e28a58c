/*
 * Shows a RecyclerView list of BasicInformationBean items, each row pairing a title with a name,
 * and forwards row taps to an optional listener. Data arrives through setDataSource, which swaps
 * in the whole list and refreshes every row.
 */
package com.zenbevia.work.checklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.gk.R;
import com.zenbevia.vo.BasicInformationBean;

import java.util.ArrayList;
import java.util.List;

public class IntrodictionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setDataSource is called.
     */
    private List<BasicInformationBean> mList=new ArrayList<>();

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener=mOnItemClickLitener;
    }

    public IntrodictionAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setDataSource(List<BasicInformationBean> list) {
        mList = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(mInflater.inflate(R.layout.discover_problem_item, parent, false));
    }

    /**
     * Left empty because the payload overload below is overridden; RecyclerView binds through that
     * overload, which no longer falls back to this one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Binds every row the same way whatever the payloads hold. The listener is read when the tap
     * happens, so one set after binding still receives taps, with the position captured at bind
     * time.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ContactHolder contactHolder = (ContactHolder) holder;
        contactHolder.tvDepartment.setText(mList.get(position).getName());
        contactHolder.tvDepartmentTitle.setText(mList.get(position).getTitle());
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickLitener!=null){
                mOnItemClickLitener.onItemClick(holder.itemView,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        public TextView tvDepartmentTitle;
        public TextView tvDepartment;


        public ContactHolder(View itemView) {
            super(itemView);
            tvDepartmentTitle = itemView.findViewById(R.id.tv_department_title);
            tvDepartment = itemView.findViewById(R.id.tv_department);
        }
    }

    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
