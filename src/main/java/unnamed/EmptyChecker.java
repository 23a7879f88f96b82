/*
 * Null-safe emptiness tests for text, collections, maps, arrays and Android's sparse containers.
 * Every check treats null as empty, and each isNot method is the plain negation of its isEmpty
 * counterpart. The generic isEmptyObject probes the runtime type in turn. It answers false for any
 * non-null object it does not recognise, as well as for non-empty ones.
 */
package unnamed;

import android.os.Build;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.collection.SparseArrayCompat;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class EmptyChecker {

    /**
     * 判定字符串为null或者长度为0
     */
    public static boolean isEmptyText(@Nullable CharSequence text) {
        // Measures the toString form, so "" and an empty StringBuilder both count as empty, but a
        // single space does not.
        return text == null || text.toString().length() == 0;
    }

    /**
     * 判定为null或字符串长度为0或数组长度为0或容器为空
     *
     * @see CharSequence#length()
     * @see SparseArrayCompat#size()
     * @see SimpleArrayMap#isEmpty()
     * @see Collection#isEmpty()
     * @see Map#isEmpty()
     */
    public static boolean isEmptyObject(@Nullable Object obj) {
        // Checks run in order and the first match returns true. Anything that is non-empty, or of
        // an unlisted type, falls through to false, so Integer 0 is not empty.
        if (obj == null) {
            return true;
        }

        // Reflection covers primitive and object arrays alike; new int[0] is empty, while new
        // String[]{null} has length 1 and is not.
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }

        if (obj instanceof CharSequence && obj.toString().length() == 0) {
            return true;
        }

        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        }

        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return true;
        }

        if (obj instanceof SimpleArrayMap && ((SimpleArrayMap) obj).isEmpty()) {
            return true;
        }

        if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return true;
        }

        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        }

        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return true;
        }

        // SparseLongArray exists only from API 18 and LongSparseArray only from API 16. The
        // version test comes first in the &&, so older devices never reach the instanceof test on
        // those classes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0) {
            return true;
        }

        if (obj instanceof SparseArrayCompat && ((SparseArrayCompat) obj).size() == 0) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && obj instanceof LongSparseArray && ((LongSparseArray) obj).size() == 0) {
            return true;
        }

        return false;
    }

    /**
     * 判定集合对象是否为null或为空
     *
     * @see Collection#isEmpty()
     */
    public static boolean isEmptyCollection(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Same as {@link #isEmptyCollection}. */
    public static boolean isEmptyList(@Nullable Collection<?> collection) {
        return isEmptyCollection(collection);
    }

    /** Same as {@link #isEmptyCollection}. */
    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return isEmptyCollection(collection);
    }

    /** Same as {@link #isEmptyText}. */
    public static boolean isEmpty(@Nullable CharSequence text) {
        return isEmptyText(text);
    }

    /**
     * 判定映射对象是否为null或为空
     *
     * @see Map#isEmpty()
     */
    public static boolean isEmptyMap(@Nullable Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * 判定字符串不为null并且长度大于0
     */
    public static boolean isNotEmptyText(@Nullable CharSequence text) {
        return !isEmptyText(text);
    }

    /**
     * 判定不为null并且字符串长度大于0或数组长度大于0或容器不为空
     */
    public static boolean isNotEmptyObject(@Nullable Object obj) {
        // Because this negates isEmptyObject, an unrecognised type such as an Integer counts as
        // not empty.
        return !isEmptyObject(obj);
    }

    /**
     * 判定集合对象不为null且不为空
     */
    public static boolean isNotEmptyCollection(@Nullable Collection<?> collection) {
        return !isEmptyCollection(collection);
    }

    /**
     * 判定映射对象不为null且不为空
     */
    public static boolean isNotEmptyMap(@Nullable Map<?, ?> map) {
        return !isEmptyMap(map);
    }
}
