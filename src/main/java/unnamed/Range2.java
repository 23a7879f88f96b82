package unnamed;

/** A range of whole numbers, from its start (included) to its end (excluded). */
public final class Range2 {
    public final int from;
    public final int to;

    private Range2(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public static Range2 of(int from, int to) {
        return new Range2(from, to);
    }

    public boolean contains(int value) {
        return value >= from && value < to;
    }
}
