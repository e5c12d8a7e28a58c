/*
 * Drives a two-level RecyclerView list on top of SecondaryListAdapter. Each group row shows a
 * department and ward name with an expand arrow. Each sub row holds a horizontal strip of labels
 * that SubListAdapter builds from that sub item's list. setData hands the DataTree list to
 * notifyNewData, and the bind methods then read groups and sub items by position from the same dts
 * reference. A tap anywhere in a sub row's strip reaches the caller through OnItemClcik with that
 * sub item's CompanyBean.
 */
package com.zenbevia.acaide.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.acaide.main.fragment.model.CompanyBean;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.view.HorizontalListView;
import com.zenbevia.work.checklist.adapter.tree.SecondaryListAdapter;
import com.zenbevia.work.checklist.model.DataTree;

import java.util.ArrayList;
import java.util.List;

/**
 * 渲染列表
 */
public class MonitorListCustomerAdapter extends SecondaryListAdapter<MonitorListCustomerAdapter.GroupItemViewHolder, MonitorListCustomerAdapter.SubItemViewHolder> {
    /**
     * Receives sub item taps. It is called from the horizontal strip listener, not from
     * onSubItemClick, so it must be non-null before any sub row is tapped.
     */
    private OnItemClcik onItemClcik;

    private boolean startExpanded;
    /**
     * Starts as an empty list so the field is never null, then setData replaces it by reference.
     * groupPosition and subPosition index straight into it.
     */
    private List<DataTree<CompanyBean, CompanyBean>> dts = new ArrayList<>();
    private Context mContext;

    /**
     * startExpanded is fixed here. It sets both whether groups start expanded and which arrow a group
     * shows when first bound.
     */
    public MonitorListCustomerAdapter(Context context, OnItemClcik onItemClcik, boolean startExpanded) {
        this.onItemClcik = onItemClcik;
        this.startExpanded = startExpanded;
        mContext = context;
    }

    /**
     * Keeps the caller's list reference and passes startExpanded, so the expansion state matches the
     * arrow drawn in onGroupItemBindViewHolder.
     */
    public void setData(List dts) {
        this.dts = dts;
        notifyNewData(dts, startExpanded);
    }

    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monitor_list_company, parent, false);
        return new GroupItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monitor_list_chind, parent, false);
        return new SubItemViewHolder(view);
    }


    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompanyBean company = dts.get(position).getGroupItem();
        GroupItemViewHolder holder0 = (GroupItemViewHolder) holder;
        // The group title is deptName, "-" and wardName joined through AbStrUtil.strContactStr.
        holder0.tv_company_name.setText(AbStrUtil.strContactStr(company.getDeptName() ,"-" ,company.getWardName() ));
        // The arrow depends only on startExpanded, so a rebind draws the starting arrow rather
        // than the one set in onGroupItemClick.
        holder0.iv_spread_level_0.setImageResource(startExpanded ? R.drawable.bt_arrow_up_gray : R.drawable.bt_arrow_down_gray);
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int subPosition) {
        // Sub items are cast to CompanyBean, and each bind gives the strip a fresh SubListAdapter
        // over that bean's list.
        final CompanyBean info = (CompanyBean) dts.get(groupPosition).getSubItems().get(subPosition);
        SubItemViewHolder subItemViewHolder = (SubItemViewHolder) holder;

        SubListAdapter adapter = new SubListAdapter(mContext, info.getList());
        subItemViewHolder.horizontalListView.setAdapter(adapter);
        // The strip's item index i is ignored, so every cell in one strip reports the same
        // captured sub item bean.
        subItemViewHolder.horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onItemClcik.onSubItemClick(info);
            }
        });
    }

    /**
     * Left empty because sub row taps are handled by the horizontal strip listener set in
     * onSubItemBindViewHolder.
     */
    @Override
    public void onSubItemClick(SubItemViewHolder holder, int groupPosition, int subPosition) {

    }

    @Override
    public void onGroupItemClick(Boolean isExpanded, GroupItemViewHolder holder, int groupPosition) {


        // When isExpanded is true, the down arrow is set, which is the arrow
        // onGroupItemBindViewHolder draws when groups don't start expanded. Otherwise the up arrow
        // is set.
        if (isExpanded) {
            holder.iv_spread_level_0.setImageResource(R.drawable.bt_arrow_down_gray);
        } else {
            holder.iv_spread_level_0.setImageResource(R.drawable.bt_arrow_up_gray);
        }
    }

    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_spread_level_0;
        TextView tv_company_name;

        public GroupItemViewHolder(View view) {
            super(view);
            iv_spread_level_0 = view.findViewById(R.id.iv_spread_level_0);
            tv_company_name = view.findViewById(R.id.tv_company_name);
        }
    }

    public static class SubItemViewHolder extends RecyclerView.ViewHolder {

        HorizontalListView horizontalListView;


        public SubItemViewHolder(View view) {
            super(view);
            horizontalListView = view.findViewById(R.id.horizonta_listView);
        }
    }

    /**
     * Callback for sub item taps; it receives the sub row's CompanyBean rather than a position.
     */
    public interface OnItemClcik {
        void onSubItemClick(CompanyBean companyBean);
    }
}
