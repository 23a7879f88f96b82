package unnamed;

/**
 * The parameters of list loaders.
 */
public final class LoaderParams {

    private LoaderParams() {
    }

    /** The key of one page of a list: its start and size. */
    public static final class Key {
        public final int start;
        public final int count;

        public Key(int start, int count) {
            this.start = start;
            this.count = count;
        }
    }
}
