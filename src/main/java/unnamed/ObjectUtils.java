/*
 * Null-tolerant equality, true for two nulls, plus an Arrays.hashCode-based hash over any values.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectUtils extends ObjectsBase {

	public static boolean equalsNullSafe(Object o1, Object o2) {
		return o1 == o2 || (o1 != null && o1.equals(o2));
	}

	public static int hashAll(Object... objects) {
		return Arrays.hashCode(objects);
	}

}
