package unnamed;

/**
 * A page whose pull-to-refresh its host turns on and off (on only while the host's header is
 * fully open).
 */
public interface PullRefreshable {

    void setPullRefreshEnabled(boolean refreshEnabled);
}
