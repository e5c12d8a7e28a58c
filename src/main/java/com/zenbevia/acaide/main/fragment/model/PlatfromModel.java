package com.zenbevia.acaide.main.fragment.model;

/**
 * 平台页面的 viewModel（绑定变量 viewModel）
 */
public class PlatfromModel {
}
