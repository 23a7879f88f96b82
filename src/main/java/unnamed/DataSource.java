package unnamed;

/**
 * Where a list or page of the community shows its content from: the page id of the visit and the
 * request source that the server's counts are kept under.
 */
public class DataSource {
    private final String pageId;
    private final String reqSource;

    public DataSource(String pageId, String reqSource) {
        this.pageId = pageId;
        this.reqSource = reqSource;
    }

    public String getPageId() {
        return pageId;
    }

    public String getReqSource() {
        return reqSource;
    }
}
