package com.zenbevia.acaide.main.fragment.model;

/**
 * 工作设置页面的 viewModel（绑定变量 viewModel）
 */
public class WorkSettingModel {
}
