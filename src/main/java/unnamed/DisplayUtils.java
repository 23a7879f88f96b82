package unnamed;

/** Another name of {@link DensityUtils}. */
public class DisplayUtils extends DensityUtils {
}
