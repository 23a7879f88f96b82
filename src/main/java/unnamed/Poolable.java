package unnamed;

/**
 * A key that {@link GroupedLinkedMap} hands back to its pool once no entry uses it (Glide's
 * bitmap_recycle Poolable, which Glide keeps package-private).
 */
public interface Poolable {
    void offer();
}
