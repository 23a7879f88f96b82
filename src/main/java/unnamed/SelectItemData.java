package unnamed;

/** An option of a selection list (a course set), shown by its description; see {@link ProfileOption}. */
public interface SelectItemData extends ProfileOption {
}
