/*
 * List checks that accept null, treating a null list as empty.
 */
package com.zenbevia.utils;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static <T> T getLastElement(List<T> list) {
        // A null or empty list gives null.
        return isEmpty(list) ? null : list.get(list.size() - 1);
    }
}
