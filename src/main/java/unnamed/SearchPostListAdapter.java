package unnamed;

/**
 * The posts that a community search found.
 */
public class SearchPostListAdapter extends PostListAdapter {

    public SearchPostListAdapter(PagedRecyclerAdapter.AdapterConfig adapterConfig, DataSource dataSource) {
        super(adapterConfig, dataSource);
    }
}
