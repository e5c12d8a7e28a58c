/*
 * Lets the user pick several tools in two panes: the left pane lists the distinct type names, and
 * the right pane lists that type's tools with checkboxes. onCreate seeds selList from the incoming
 * extra, wires both adapters and the reset and confirm buttons, then requests the tool list.
 * onRequestSucesss derives the types and calls showType(0). Selection is kept by id in selList, so
 * checks survive switching types, and refresh redraws the count and both lists after every change.
 * setContent must fill the view fields through setViews before onCreate touches them, which is how
 * subclasses swap the layout.
 */
package com.zenbevia.work.report.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.adapter.CViewHolder;
import com.zenbevia.adapter.CommonRecyclerAdapter;
import com.zenbevia.base.BaseFragmentActivity;
import com.zenbevia.gk.R;
import com.zenbevia.gk.databinding.SelectHomeToolActivityBinding;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.work.report.model.ToolBean;
import com.zenbevia.work.report.viewmodel.HomeToolModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择督查工具：左边工具类别，右边该类的工具（可多选）；extra showHand 为 1 时含手卫生工具，
 * extra selList 为已选；确定时以 RESULT_OK 返回 selList
 */
public class HomeToolActivity extends BaseFragmentActivity implements RequestInterface {
    /**
     * Request code sent with the single tools request; the callbacks do not branch on it.
     */
    private static final int TOOLS = 1;
    CommonTopView topview;
    RecyclerView recyclerview;
    RecyclerView recyclerviewSon;
    TextView tvNumber;
    View resetBtn;
    View comfirmBtn;
    /**
     * Every tool from the last reply; this list is replaced as a whole, while shown and types are
     * rebuilt from it.
     */
    List<ToolBean> tools = new ArrayList<>();
    /**
     * Distinct type names in first-seen order; a left-pane position is an index into this list.
     */
    List<String> types = new ArrayList<>();
    /**
     * Backing list of the right-pane adapter, so it is only cleared and refilled in place;
     * reassigning it would detach the adapter.
     */
    List<ToolBean> shown = new ArrayList<>();
    /**
     * Selected tools; membership is tested by id through indexOf, not by object identity.
     */
    List<ToolBean> selList = new ArrayList<>();
    /**
     * Index of the highlighted type; it starts at 0, so the first left row is white as soon as
     * data arrives.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because topview and the other view fields are null until setViews stores
        // them.
        setContent();
        topview.init(this);
        // With no extra the picker starts with nothing selected.
        if (getIntent().getSerializableExtra("selList") != null) {
            selList.addAll((List<ToolBean>) getIntent().getSerializableExtra("selList"));
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(new CommonRecyclerAdapter<String>(this, types, R.layout.layout_main_recycle_item) {
            @Override
            protected void convert(CViewHolder holder, String item, int position) {
                ((TextView) holder.getView(R.id.tv_name)).setText(item);
                // The current type row is white and every other row is gray, so showType's refresh
                // moves the highlight.
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, position == type ? R.color.white : R.color.gray));
            }
        });
        ((CommonRecyclerAdapter<?>) recyclerview.getAdapter()).setOnItemClickListener((position, holder) -> showType(position));
        recyclerviewSon.setLayoutManager(new LinearLayoutManager(this));
        CommonRecyclerAdapter<ToolBean> toolAdapter = new CommonRecyclerAdapter<ToolBean>(this, shown, R.layout.layout_cell_item) {
            @Override
            protected void convert(CViewHolder holder, ToolBean item, int position) {
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
                ((CheckBox) holder.getView(R.id.cb_cell)).setChecked(indexOf(item) >= 0);
            }
        };
        // Toggles by id, e.g. with selList [tool id 3], tapping the tool with id 3 removes index
        // 0; tapping any other tool appends it.
        toolAdapter.setOnItemClickListener((position, holder) -> {
            ToolBean tool = shown.get(position);
            if (indexOf(tool) >= 0) {
                selList.remove(indexOf(tool));
            } else {
                selList.add(tool);
            }
            refresh();
        });
        recyclerviewSon.setAdapter(toolAdapter);
        // Clears selections of every type, not only the ones shown.
        resetBtn.setOnClickListener(v -> {
            selList.clear();
            refresh();
        });
        comfirmBtn.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The list is sent back whole; the caller reads it under the same "selList" key it
            // supplied.
            intent.putExtra("selList", (Serializable) selList);
            setResult(RESULT_OK, intent);
            finish();
        });
        // Shows the preselected count before the tool list loads.
        refresh();
        showprocessdialog();
        JSONObject obj = new JSONObject();
        try {
            // The showHand extra defaults to 0 and is sent as given.
            obj.put("showHand", getIntent().getIntExtra("showHand", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Exactly one of the three callbacks below follows, and each dismisses the progress
        // dialog.
        MainBizImpl.getInstance().onComomReq(this, TOOLS, obj, "tools/getSupervisionTools");
    }

    /** 布局与视图模型；SelectToolActivity 用它自己的布局 */
    protected void setContent() {
        SelectHomeToolActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.select_home_tool_activity);
        binding.setViewModel(new HomeToolModel());
        setViews(binding.topview, binding.recyclerview, binding.recyclerviewSon, binding.tvNumber, binding.resetBtn, binding.comfirmBtn);
    }

    /**
     * Stores the views that onCreate and refresh use; an overriding setContent has to call this
     * with its own binding's views.
     */
    protected void setViews(CommonTopView topview, RecyclerView recyclerview, RecyclerView recyclerviewSon, TextView tvNumber, View resetBtn, View comfirmBtn) {
        this.topview = topview;
        this.recyclerview = recyclerview;
        this.recyclerviewSon = recyclerviewSon;
        this.tvNumber = tvNumber;
        this.resetBtn = resetBtn;
        this.comfirmBtn = comfirmBtn;
    }

    /** 已选里同 id 的下标，没有为 -1 */
    private int indexOf(ToolBean tool) {
        // Linear scan that calls equals on each selected tool's id, returning the first match or
        // -1.
        for (int i = 0; i < selList.size(); i++) {
            if (selList.get(i).getId().equals(tool.getId())) return i;
        }
        return -1;
    }

    private void showType(int position) {
        // Set before filtering so the redraw below highlights the new row.
        type = position;
        shown.clear();
        for (ToolBean tool : tools) {
            // Exact string match on the type name, so names differing only in case or spacing form
            // separate types.
            if (tool.getTypeName().equals(types.get(position))) shown.add(tool);
        }
        refresh();
    }

    private void refresh() {
        // The count covers selections across all types, not just the visible ones.
        tvNumber.setText("已选择" + selList.size() + "个");
        recyclerview.getAdapter().notifyDataSetChanged();
        recyclerviewSon.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        dismissdialog();
        // Replaces the tool list; selections already in selList are kept even if their ids no
        // longer appear.
        tools = GsonUtils.getList(result.optString("data"), ToolBean.class);
        types.clear();
        for (ToolBean tool : tools) {
            // Deduplicates in first-seen order, e.g. tools typed A, B, A give types [A, B].
            if (!types.contains(tool.getTypeName())) types.add(tool.getTypeName());
        }
        // An empty reply leaves both panes empty; otherwise the first type is shown.
        if (!types.isEmpty()) showType(0);
    }

    @Override
    public void onRequestErro(String msg, int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onRequestFail(int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }
}
