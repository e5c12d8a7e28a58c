/*
 * Holds one home module; only its name is read, for the home grid.
 */
package com.zenbevia.acaide.main.fragment.model;

/**
 * 首页模块
 */
public class ModuleBean {
    private String moduleName;

    public String getModuleName() {
        return moduleName;
    }
}
