package unnamed;

/**
 * A screen that hosts pages: the activity that an activity delegate works for.
 */
public interface ActivityHost extends PageHost {
}
