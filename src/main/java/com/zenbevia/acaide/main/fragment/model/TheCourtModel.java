package com.zenbevia.acaide.main.fragment.model;

/**
 * 院内页面的 viewModel（绑定变量 viewModel）
 */
public class TheCourtModel {
}
