package unnamed;

/**
 * Told the position a single-choice list has changed to.
 */
public interface OnChoiceChangedListener {

    void onChoiceChanged(int position);
}
