package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Values by width band: the bands are ranges of widths in dp, narrowest first. Given only values,
 * the bands are those of {@link LayoutPositions} (below 600dp, below 900dp, wider), the last value
 * holding for any band after it.
 */
public final class BreakpointList<T> {
    private final List<BreakpointEntry<T>> entries;

    private BreakpointList(List<BreakpointEntry<T>> entries) {
        this.entries = entries;
    }

    @SafeVarargs
    public static <T> BreakpointList<T> of(BreakpointEntry<T>... entries) {
        return new BreakpointList<>(Arrays.asList(entries));
    }

    @SafeVarargs
    public static <T> BreakpointList<T> of(T... values) {
        BreakpointEntry<T>[] entries = new BreakpointEntry[values.length];
        int[] bounds = LayoutPositions.BREAKPOINTS_DP;
        for (int i = 0; i < values.length; i++) {
            int from = i == 0 ? 0 : bounds[Math.min(i, bounds.length) - 1];
            int to = i < bounds.length && i < values.length - 1 ? bounds[i] : Integer.MAX_VALUE;
            entries[i] = BreakpointEntry.of(Range2.of(from, to), values[i]);
        }
        return new BreakpointList<>(Arrays.asList(entries));
    }

    /** The value of the band of that index (the last band's past the end), or null for none. */
    public T get(int index) {
        if (entries.isEmpty() || index < 0) {
            return null;
        }
        return entries.get(Math.min(index, entries.size() - 1)).value;
    }

    /** The value of the band that holds this width in dp, or null for none. */
    public T forWidth(int widthDp) {
        for (BreakpointEntry<T> entry : entries) {
            if (entry.range.contains(widthDp)) {
                return entry.value;
            }
        }
        return null;
    }

    /** The list's value of the band of that index, or the default where there is none. */
    public static <T> T get(BreakpointList<T> list, int index, T defaultValue) {
        T value = list == null ? null : list.get(index);
        return value == null ? defaultValue : value;
    }
}
