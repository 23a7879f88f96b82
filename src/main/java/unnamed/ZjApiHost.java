package unnamed;

/** The API host of the zj apps. */
public final class ZjApiHost {

    public static final String HOST = "https://zj.app-host.example";

    private ZjApiHost() {
    }
}
