package unnamed;

/** Kotlin's list index checks under their shrunk name. */
public final class kbc {

    private kbc() {
    }

    /** checkPositionIndex: index may be 0 to size, both included (size is the end position). */
    public static void t(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
