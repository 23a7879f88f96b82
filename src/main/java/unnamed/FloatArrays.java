/*
 * Copies and in-place reversal of float arrays.
 */
package unnamed;

import java.util.Arrays;

/**
 * Helpers for float arrays.
 */
public final class FloatArrays {

    private FloatArrays() {
    }

    public static float[] copy(float[] array) {
        return Arrays.copyOf(array, array.length);
    }

    /** Reverses the array in place. */
    public static void reverse(float[] array) {
        // Swaps from both ends inward until the indices meet; for example, [1, 2, 3] becomes [3,
        // 2, 1], and its middle stays put.
        for (int i = 0, j = array.length - 1; i < j; i++, j--) {
            float t = array[i];
            array[i] = array[j];
            array[j] = t;
        }
    }
}
