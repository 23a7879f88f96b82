package unnamed;

/** An option of a selection list (a quiz), shown by its description; see {@link ProfileOption}. */
public interface SelectableItem extends ProfileOption {
}
