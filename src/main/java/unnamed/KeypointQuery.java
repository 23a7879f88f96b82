package unnamed;

/**
 * Which keypoints of a course a cached tree holds; DEFAULT is the whole tree the home shows.
 */
public enum KeypointQuery {
    DEFAULT
}
