package com.zenbevia.acaide.main.fragment.model;

/**
 * 最近使用页面的 viewModel（绑定变量 viewModel）
 */
public class RecentlyModel {
}
