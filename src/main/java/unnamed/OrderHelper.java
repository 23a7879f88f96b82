package unnamed;

/**
 * The order the user chose for each question list (by the list's name): "asc" puts the questions
 * added first at the top, "desc" the ones added last; "asc" until another is chosen. The answer is
 * always one of the two constants, so it may be compared by identity.
 */
public final class OrderHelper {

    public static final String ASC = "asc";
    public static final String DESC = "desc";

    private static final String SP_NAME = "keypoint_list_order";

    private OrderHelper() {
    }

    public static String getOrder(String listName) {
        return DESC.equals(SpCache.getString(SP_NAME, listName, ASC)) ? DESC : ASC;
    }

    public static void setOrder(String listName, String order) {
        SpCache.putString(SP_NAME, listName, DESC.equals(order) ? DESC : ASC);
    }
}
