package unnamed;

/**
 * The dp conversions under the name some pages use; they are {@link DensityUtils}'s.
 */
public class DpUtils extends DensityUtils {
}
