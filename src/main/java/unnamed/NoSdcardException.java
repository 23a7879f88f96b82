package unnamed;

/**
 * No external storage is available to hold downloads.
 */
public class NoSdcardException extends Exception {
}
