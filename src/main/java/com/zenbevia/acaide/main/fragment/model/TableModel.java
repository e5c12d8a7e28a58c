package com.zenbevia.acaide.main.fragment.model;

/**
 * 表格页面的 viewModel（绑定变量 viewModel）
 */
public class TableModel {
}
