package unnamed;

/** A value that holds for a range of widths (in dp). */
public final class BreakpointEntry<T> {
    public final Range2 range;
    public final T value;

    private BreakpointEntry(Range2 range, T value) {
        this.range = range;
        this.value = value;
    }

    public static <T> BreakpointEntry<T> of(Range2 range, T value) {
        return new BreakpointEntry<>(range, value);
    }
}
