package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helpers for collections and arrays.
 */
public class CollectionUtils {

    /** Decides whether an element stays in a filtered list. */
    public interface Filter<T> {
        boolean accept(T item);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmptyArray(int[] array) {
        return isEmpty(array);
    }

    /** Removes, in place, every element the filter does not accept. */
    public static <T> void filter(List<T> list, Filter<? super T> filter) {
        if (list == null) {
            return;
        }
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (!filter.accept(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /** A new modifiable list of the array's elements; empty for null. */
    public static <T> List<T> toList(T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }

    public static int[] toIntArray(Collection<Integer> values) {
        if (values == null) {
            return new int[0];
        }
        int[] result = new int[values.size()];
        int i = 0;
        for (Integer value : values) {
            result[i++] = value;
        }
        return result;
    }

    public static String join(String[] parts, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }

    /** Whether value is one of the chosen values. */
    public static boolean hasBit(int value, int[] chosen) {
        if (chosen != null) {
            for (int c : chosen) {
                if (c == value) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A copy of the array without the count elements that start at index. */
    public static int[] removeAt(int[] array, int index, int count) {
        int[] result = new int[array.length - count];
        System.arraycopy(array, 0, result, 0, index);
        System.arraycopy(array, index + count, result, index, array.length - index - count);
        return result;
    }

    /** A copy of the array without the count elements that start at index. */
    @SuppressWarnings("unchecked")
    public static <T> T[] removeTypedAt(T[] array, int index, int count, Class<T> type) {
        T[] result = (T[]) Array.newInstance(type, array.length - count);
        System.arraycopy(array, 0, result, 0, index);
        System.arraycopy(array, index + count, result, index, array.length - index - count);
        return result;
    }
}
