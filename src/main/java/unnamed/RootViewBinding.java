package unnamed;

/** A generated layout binding under another shrunk name; the same as {@link ViewBinding2}. */
public interface RootViewBinding extends ViewBinding2 {
}
