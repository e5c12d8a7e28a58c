/*
 * Option item with an Integer id and a name; equality goes by id alone.
 */
package com.zenbevia.work.report.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * 标签类型或督查类型的一项；同 id 即同一项（"全部" 的 id 为空）
 */
public class LabelSuperBean implements Serializable {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // Two items with null ids are equal, so all-items entries match each other; names are
        // ignored, and hashCode follows the same id, so sets and maps agree.
        return o instanceof LabelSuperBean && Objects.equals(id, ((LabelSuperBean) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
