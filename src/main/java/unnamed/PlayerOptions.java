package unnamed;

/** {@link VideoPlayConfig} under another name. */
public class PlayerOptions extends VideoPlayConfig {
}
