package unnamed;

/**
 * Another name of {@link StringUtils}.
 */
public final class StringUtil extends StringUtils {
}
