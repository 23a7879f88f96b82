package unnamed;

/**
 * The summary presenter of a kind of training camp: 0 the camp, 1 the hell camp, 2 the sub camp,
 * 3 the ultimate camp, 4 the mock-exam camp (mnks), 5 the administrative law camp; another kind
 * is taken as the camp.
 */
public final class CampSummaryFactory {

    private static final String[] KINDS = {"", "hell/", "sub/", "ultimate/", "mnks/", "xingzhengzhifa/"};

    private CampSummaryFactory() {
    }

    public static CampSummaryPresenter create(int kind, CampSummaryArgs args) {
        return new CampSummaryPresenter(kind >= 0 && kind < KINDS.length ? KINDS[kind] : KINDS[0], args);
    }
}
