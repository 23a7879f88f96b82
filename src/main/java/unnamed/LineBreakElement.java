package unnamed;

/** A forced line break in a UBB paragraph. */
public class LineBreakElement extends Element {
}
