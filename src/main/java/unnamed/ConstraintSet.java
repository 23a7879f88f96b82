package unnamed;

/**
 * androidx ConstraintLayout's ConstraintSet under its shrunk name.
 */
public class ConstraintSet extends androidx.constraintlayout.widget.ConstraintSet {
}
