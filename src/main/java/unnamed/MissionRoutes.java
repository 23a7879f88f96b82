package unnamed;

/**
 * Where the task centre's links go.
 */
public final class MissionRoutes {

    /** The coin ("粉币") details, kept in the wallet. */
    public static final String POINT_DETAIL = "/wallet/home";

    /** The task centre's common questions. */
    public static final String QUESTIONS = "/zj/taskCenter/questions";

    /** Every award that coins can be exchanged for. */
    public static final String ALL_PRODUCTS = "/zj/taskCenter/awards";

    private MissionRoutes() {
    }
}
