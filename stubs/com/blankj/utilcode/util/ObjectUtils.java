// Stand-in for AndroidUtilCode 1.x (not served by Maven): only the members PCN calls.
package com.blankj.utilcode.util;

import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** Null, an empty CharSequence, array, collection or map, or an empty sparse array. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj.getClass().isArray()) return Array.getLength(obj) == 0;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
        if (obj instanceof SparseArray) return ((SparseArray<?>) obj).size() == 0;
        if (obj instanceof SparseBooleanArray) return ((SparseBooleanArray) obj).size() == 0;
        if (obj instanceof SparseIntArray) return ((SparseIntArray) obj).size() == 0;
        if (obj instanceof SparseLongArray) return ((SparseLongArray) obj).size() == 0;
        if (obj instanceof LongSparseArray) return ((LongSparseArray<?>) obj).size() == 0;
        if (obj instanceof android.support.v4.util.LongSparseArray)
            return ((android.support.v4.util.LongSparseArray<?>) obj).size() == 0;
        // An empty SimpleArrayMap falls through to false here, while the public isEmpty treats it
        // as empty.
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean equals(Object o1, Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }
}
