/*
 * An option pair of a value and a label held in public fields; equality and hashing use the label
 * alone.
 */
package com.zenbevia.vo;

import java.io.Serializable;

/**
 * 下拉/滚轮的一项：type 为值，name 为显示文字；同名即同一项
 */
public class SpinnerBean implements Serializable {
    public String type;
    public String name;

    public SpinnerBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Compares by name only, so items with different types but the same name are equal, e.g.
        // ("1", "Ward") equals ("2", "Ward").
        return o instanceof SpinnerBean && String.valueOf(name).equals(((SpinnerBean) o).name);
    }

    @Override
    public int hashCode() {
        // Hashes the same name string that equals compares, so equal items get equal hashes.
        return String.valueOf(name).hashCode();
    }

    @Override
    public String toString() {
        // Widgets that show an item through toString display its label.
        return name;
    }
}
