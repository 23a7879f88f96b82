package unnamed;

/** What holds requests and ends them with itself. */
public interface RequestOwner {
}
