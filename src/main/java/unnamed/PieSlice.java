package unnamed;

/** One slice of a pie chart: its label, its share (any scale), its colour and whether it is picked out. */
public class PieSlice {
    public final String label;
    public final double value;
    public final int color;
    public final boolean selected;

    public PieSlice(String label, double value, int color, boolean selected) {
        this.label = label;
        this.value = value;
        this.color = color;
        this.selected = selected;
    }
}
