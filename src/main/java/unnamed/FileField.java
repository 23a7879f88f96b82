package unnamed;

/**
 * One value read from a file's table.
 */
public abstract class FileField {

    public long value;
}
