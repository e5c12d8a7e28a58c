/*
 * Plain mutable holder; sortLetters is what the adapter compares to group rows and to find a
 * letter's first row.
 */
package com.zenbevia.work.checklist.azlist;

/**
 * A–Z 列表的一行：数据和它的首字母
 */
public class AZItemEntity<T> {
    private T value;
    private String sortLetters;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
