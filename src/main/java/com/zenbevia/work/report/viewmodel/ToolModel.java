package com.zenbevia.work.report.viewmodel;

/**
 * 选择督导工具页面的 viewModel（绑定变量 viewModel）
 */
public class ToolModel {
}
