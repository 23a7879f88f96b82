package unnamed;

/** What supplies the content of a profile section cell. */
public interface ContentProvider {
}
