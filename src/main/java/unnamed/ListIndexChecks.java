package unnamed;

/** Kotlin's list index checks. */
public final class ListIndexChecks {

    private ListIndexChecks() {
    }

    /** Index may be 0 to size, both included (size is the end position). */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
