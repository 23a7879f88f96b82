package unnamed;

/**
 * A file of the episode store could not be read or written.
 */
public class StorageException extends Exception {
}
