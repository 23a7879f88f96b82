package unnamed;

/** The {@link ConfigProvider} that {@link GlobalConfig} starts with. */
public class DefaultConfigProvider implements ConfigProvider {
}
