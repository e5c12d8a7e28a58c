package com.zenbevia.work.report.viewmodel;

/**
 * 选择模板页面的 viewModel（绑定变量 viewModel）
 */
public class SelectTemplateModel {
}
