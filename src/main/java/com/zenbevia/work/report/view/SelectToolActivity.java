/*
 * The same tool picker as HomeToolActivity, with only the layout, view model and title replaced by
 * overriding setContent. Selection, the request and the returned result are all inherited.
 */
package com.zenbevia.work.report.view;

import androidx.databinding.DataBindingUtil;

import com.zenbevia.gk.R;
import com.zenbevia.gk.databinding.SelectToolActivityBinding;
import com.zenbevia.work.report.viewmodel.ToolModel;

/**
 * 报告筛选里选择督查工具：与 HomeToolActivity 相同，用 select_tool_activity 布局；extra selList 为已选，
 * 确定时以 RESULT_OK 返回 selList（没选时为空列表）
 */
public class SelectToolActivity extends HomeToolActivity {

    @Override
    protected void setContent() {
        SelectToolActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.select_tool_activity);
        binding.setViewModel(new ToolModel());
        binding.topview.setTitle("选择督查工具");
        // Required so the inherited onCreate finds its views in this layout.
        setViews(binding.topview, binding.recyclerview, binding.recyclerviewSon, binding.tvNumber, binding.resetBtn, binding.comfirmBtn);
    }
}
