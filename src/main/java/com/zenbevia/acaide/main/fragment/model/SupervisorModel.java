package com.zenbevia.acaide.main.fragment.model;

/**
 * 督导页面的 viewModel（绑定变量 viewModel）
 */
public class SupervisorModel {
}
