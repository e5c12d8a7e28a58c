/*
 * Read-only tool item with a string id, a name and a type name; the fields are private with no
 * setters or constructor, so only reflection can fill them.
 */
package com.zenbevia.work.report.model;

import java.io.Serializable;

/**
 * 督查工具
 */
public class ToolBean implements Serializable {
    private String id;
    private String name;
    private String typeName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }
}
