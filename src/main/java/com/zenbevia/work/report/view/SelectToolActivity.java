package com.zenbevia.work.report.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenbevia.adapter.CViewHolder;
import com.zenbevia.adapter.CommonRecyclerAdapter;
import com.zenbevia.base.BaseFragmentActivity;
import com.zenbevia.gk.R;
import com.zenbevia.gk.databinding.SelectToolActivityBinding;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.work.report.model.ToolBean;
import com.zenbevia.work.report.viewmodel.ToolModel;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报告筛选里选择督查工具：左边类别，右边该类的工具（多选）；extra selList 为已选，
 * 确定时以 RESULT_OK 返回 selList（没选时为空列表）
 */
public class SelectToolActivity extends BaseFragmentActivity implements RequestInterface {
    SelectToolActivityBinding binding;
    List<ToolBean> tools = new ArrayList<>();
    List<String> types = new ArrayList<>();
    List<ToolBean> shown = new ArrayList<>();
    List<ToolBean> selList = new ArrayList<>();
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.select_tool_activity);
        binding.setViewModel(new ToolModel());
        binding.topview.init(this);
        binding.topview.setTitle("选择督查工具");
        if (getIntent().getSerializableExtra("selList") != null) {
            selList.addAll((List<ToolBean>) getIntent().getSerializableExtra("selList"));
        }
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        CommonRecyclerAdapter<String> typeAdapter = new CommonRecyclerAdapter<String>(this, types, R.layout.layout_main_recycle_item) {
            @Override
            protected void convert(CViewHolder holder, String item, int position) {
                ((TextView) holder.getView(R.id.tv_name)).setText(item);
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, position == type ? R.color.white : R.color.gray));
            }
        };
        typeAdapter.setOnItemClickListener((position, holder) -> showType(position));
        binding.recyclerview.setAdapter(typeAdapter);
        binding.recyclerviewSon.setLayoutManager(new LinearLayoutManager(this));
        CommonRecyclerAdapter<ToolBean> toolAdapter = new CommonRecyclerAdapter<ToolBean>(this, shown, R.layout.layout_cell_item) {
            @Override
            protected void convert(CViewHolder holder, ToolBean item, int position) {
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
                ((CheckBox) holder.getView(R.id.cb_cell)).setChecked(indexOf(item) >= 0);
            }
        };
        toolAdapter.setOnItemClickListener((position, holder) -> {
            int i = indexOf(shown.get(position));
            if (i >= 0) {
                selList.remove(i);
            } else {
                selList.add(shown.get(position));
            }
            refresh();
        });
        binding.recyclerviewSon.setAdapter(toolAdapter);
        binding.resetBtn.setOnClickListener(v -> {
            selList.clear();
            refresh();
        });
        binding.comfirmBtn.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("selList", (Serializable) selList));
            finish();
        });
        refresh();
        showprocessdialog();
        MainBizImpl.getInstance().onComomReq(this, 1, new JSONObject(), "tools/getSupervisionTools");
    }

    /** 已选里同 id 的下标，没有为 -1 */
    private int indexOf(ToolBean tool) {
        for (int i = 0; i < selList.size(); i++) {
            if (selList.get(i).getId().equals(tool.getId())) return i;
        }
        return -1;
    }

    private void showType(int position) {
        type = position;
        shown.clear();
        for (ToolBean tool : tools) {
            if (tool.getTypeName().equals(types.get(position))) shown.add(tool);
        }
        refresh();
    }

    private void refresh() {
        binding.tvNumber.setText("已选择" + selList.size() + "个");
        binding.recyclerview.getAdapter().notifyDataSetChanged();
        binding.recyclerviewSon.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        dismissdialog();
        tools = GsonUtils.getList(result.optString("data"), ToolBean.class);
        types.clear();
        for (ToolBean tool : tools) {
            if (!types.contains(tool.getTypeName())) types.add(tool.getTypeName());
        }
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
