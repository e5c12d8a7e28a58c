/*
 * Linear membership test; with an empty nums list it returns false, while isInNums(2, 1, 2)
 * returns true.
 */
package com.zenbevia.work.checklist.util;

/**
 * 数值工具
 */
public class NumUtils {

    /** value 是否为 nums 之一 */
    public static boolean isInNums(int value, int... nums) {
        for (int n : nums) {
            if (n == value) return true;
        }
        return false;
    }
}
