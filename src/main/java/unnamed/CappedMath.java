package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Internal utility class with capped arithmetic operations.
 */
public final class CappedMath {

    /**
     * Atomically adds the positive value n to the requested value in the AtomicLong and
     * caps the result at Long.MAX_VALUE and returns the previous value.
     *
     * @param requested the atomic long holding the current requested value
     * @param n         the value to add, must be positive (not verified)
     * @return the original value before the add
     */
    public static long getAndAddCapped(AtomicLong requested, long n) {
        // Compare-and-set loop: retries until no other thread changed the value between get and
        // compareAndSet.
        for (; ; ) {
            long r = requested.get();
            // Long.MAX_VALUE means unbounded. It stays fixed, so no write is needed.
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            // Example: r = Long.MAX_VALUE - 1 and n = 5 wrap to a negative sum, so Long.MAX_VALUE
            // is stored instead.
            long u = addCapped(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    /**
     * Atomically adds the positive value n to the requested value in the AtomicLong and
     * caps the result at Long.MAX_VALUE and returns the previous value unless the current
     * requested value is Long.MIN_VALUE, which is returned unchanged.
     *
     * @param requested the atomic long holding the current requested value
     * @param n         the value to add, must be positive (not verified)
     * @return the original value before the add
     */
    public static long getAndAddCappedUnlessCancelled(AtomicLong requested, long n) {
        for (; ; ) {
            long r = requested.get();
            // This check must come before addCapped. Long.MIN_VALUE + n is negative, which
            // addCapped would turn into Long.MAX_VALUE, erasing the cancelled mark.
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = addCapped(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }


    /**
     * Caps the addition of two long values and clamps
     * the result to Long.MAX_VALUE.
     *
     * @param a the first value
     * @param b the second value should be positive
     * @return the capped result
     */
    public static long addCapped(long a, long b) {
        long u = a + b;
        // With both operands non-negative, a negative sum can only come from overflow. For
        // example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE.
        if (u < 0L) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    /**
     * Multiplies two positive long values and caps the result at Long.MAX_VALUE.
     *
     * @param a the first value
     * @param b the second value
     * @return the result of a * b but capped at Long.MAX_VALUE for positive numbers
     */
    public static long multiplyCapped(long a, long b) {
        long u = a * b;
        // If neither operand has bits at position 31 or above, both are below 2^31. The product is
        // then below 2^62 and cannot overflow, so the division check is skipped.
        if (((a | b) >>> 31) != 0) {
            // The division undoes the product only when no overflow happened. Example: a = b =
            // 2^32 gives u = 0, and 0 / 2^32 != 2^32.
            if (u / a != b) {
                return Long.MAX_VALUE;
            }
        }
        return u;
    }

    /**
     * Subtract a long value atomically from an AtomicLong and return the new value, cap it
     * at zero and don't allow negative values; reports an IllegalStateException.
     * A value of Long.MAX_VALUE is returned unchanged.
     *
     * @param requested the atomic long holding the current value
     * @param n         the value to substract
     * @return the new value
     */
    public static long getAndSubtractCapped(AtomicLong requested, long n) {
        for (; ; ) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r - n;
            // Producing more than requested goes to the plugin error hook instead of being thrown,
            // and the value is clamped to zero. Example: r = 3, n = 5 reports -2 and stores 0. A
            // failed compareAndSet repeats the loop and may report again.
            if (u < 0) {
                RxPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
            // Returns the new value, while the add methods return the previous one.
            if (requested.compareAndSet(r, u)) {
                return u;
            }
        }
    }

    /**
     * Subtract a long value atomically from an AtomicLong and return the new value, cap it
     * at zero and don't allow negative values; reports an IllegalStateException.
     * Values of Long.MIN_VALUE and Long.MAX_VALUE are returned unchanged.
     *
     * @param atomic the atomic long holding the current value
     * @param n      the value to substract
     * @return the new value
     */
    public static long getAndSubtractCappedUnlessCancelled(AtomicLong atomic, long n) {
        for (; ; ) {
            long r = atomic.get();
            // A cancelled value stays cancelled. Long.MIN_VALUE - n would wrap to a large positive
            // count.
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r - n;
            if (u < 0) {
                RxPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
            if (atomic.compareAndSet(r, u)) {
                return u;
            }
        }
    }

}
