package unnamed;

/**
 * An option of the profile's selection lists (a quiz, a course set), shown by its description.
 */
public interface ProfileOption {

    String getDesc();
}
