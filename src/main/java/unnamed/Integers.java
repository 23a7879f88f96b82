package unnamed;

/**
 * Helpers for primitive ints.
 */
public final class Integers {

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }
}
