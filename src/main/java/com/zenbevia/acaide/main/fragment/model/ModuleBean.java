package com.zenbevia.acaide.main.fragment.model;

/**
 * 首页模块
 */
public class ModuleBean {
}
