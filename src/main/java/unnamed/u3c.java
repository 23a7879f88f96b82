package unnamed;

/**
 * ExoPlayer's ParsableByteArray under its shrunk name.
 */
public class u3c extends ParsableByteArray {
}
