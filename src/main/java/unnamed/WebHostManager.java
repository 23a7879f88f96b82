package unnamed;

/** Maps a web page path to the host it is served from. */
public final class WebHostManager {

    public interface WebHost {
        String getWebHost(String webHostPath);
    }

    private static final WebHostManager INSTANCE = new WebHostManager();

    private volatile WebHost webHost;

    private WebHostManager() {
    }

    public static WebHostManager getInstance() {
        return INSTANCE;
    }

    public void setWebHost(WebHost webHost) {
        this.webHost = webHost;
    }

    public WebHost getWebHost() {
        return webHost;
    }
}
