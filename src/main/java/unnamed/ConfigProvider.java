package unnamed;

/** Gives the settings that {@link GlobalConfig} hands out. */
public interface ConfigProvider {
}
