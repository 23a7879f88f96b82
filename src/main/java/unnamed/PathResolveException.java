package unnamed;

/**
 * The local path of a downloaded episode's resource could not be worked out.
 */
public class PathResolveException extends Exception {
}
