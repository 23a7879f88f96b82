package unnamed;

/**
 * A single-method contract for objects that return a label string.
 */
public interface Labeled {
    String getLabel();
}
