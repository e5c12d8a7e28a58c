/*
 * Read-only description of one tool: a numeric tool id, a code string and a display name, each
 * with a getter.
 */
package com.zenbevia.vo;

/**
 * 一个督查工具：typeName 为工具编码（如 WS、WHOHH）
 */
public class TaskTypePopVo {
    private int toolsId;
    private String typeName;
    private String toolsName;

    public int getToolsId() {
        return toolsId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getToolsName() {
        return toolsName;
    }
}
