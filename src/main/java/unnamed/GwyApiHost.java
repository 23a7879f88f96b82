package unnamed;

/** The API host of the gwy apps. */
public final class GwyApiHost {

    public static final String HOST = "https://gwy.app-host.example";

    private GwyApiHost() {
    }
}
