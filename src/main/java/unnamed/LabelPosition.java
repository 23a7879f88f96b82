package unnamed;

/** Where a pie slice's label is drawn: outside the pie or inside its slice. */
public enum LabelPosition {
    OUTSIDE,
    INSIDE
}
