package unnamed;

/**
 * A downloaded material file is missing or cannot be opened.
 */
public class MaterialFileException extends Exception {
}
