/*
 * Immutable wrapper that lets a long act as a comparable key: equality and hashing follow the long
 * value alone, and ordering delegates to LongHelper.compare.
 */
package unnamed;

public final class LongKey implements Comparable {
    public final long value;

    public LongKey(long value) {
        this.value = value;
    }

    public static long normalize(long value) {
        return value;
    }

    public final long getValue() {
        return value;
    }

    public static String format(long value) {
        return LongHelper.asString(value);
    }

    public String toString() {
        return format(value);
    }

    public static int hash(long value) {
        // Folds the high 32 bits onto the low 32 with XOR; for example 1L << 32 hashes to 1, the
        // same as 1L.
        return ((int) (value ^ (value >>> 32)));
    }

    public static boolean isEqual(long value, Object obj) {
        if (!(obj instanceof LongKey)) return false;
        LongKey another = (LongKey) obj;
        return value == another.getValue();
    }

    public boolean equals(Object obj) {
        return isEqual(value, obj);
    }

    public int hashCode() {
        return hash(value);
    }

    public int compareTo(Object obj) {
        // Comparing with anything other than a LongKey throws ClassCastException.
        LongKey another = (LongKey) obj;
        return LongHelper.compare(getValue(), another.getValue());
    }

    public static final LongKey of(long value) {
        return new LongKey(value);
    }
}
