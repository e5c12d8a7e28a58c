package com.zenbevia.work.report.viewmodel;

/**
 * 报告条件页面的 viewModel（绑定变量 viewModel）
 */
public class ConditionModel {
}
