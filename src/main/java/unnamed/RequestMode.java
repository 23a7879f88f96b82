package unnamed;

/**
 * How a uni request is sent: {@link #GET} for a request without parameters, or a {@link Params}
 * form that is posted.
 */
public final class RequestMode {

    /** A GET without parameters. */
    public static final RequestMode GET = new RequestMode();

    private RequestMode() {
    }

    /** The parameters of a setting change: the setting's column, the platform and whether it is shown. */
    public static class Params extends BaseForm {

        public Params(String columnName, int platform, int shown) {
            addParam("columnName", columnName);
            addParam("platform", platform);
            addParam("shown", shown);
        }
    }
}
