package com.zenbevia.acaide.main.fragment.model;

/**
 * 更多工具页面的 viewModel（绑定变量 viewModel）
 */
public class MoreToolsModel {
}
