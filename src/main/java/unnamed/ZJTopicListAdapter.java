package unnamed;

/**
 * The zhaojiao app's list of a topic's posts: the topic's header row and its posts.
 */
public class ZJTopicListAdapter extends TopicListAdapter {

    public ZJTopicListAdapter(PagedRecyclerAdapter.AdapterConfig adapterConfig, DataSource dataSource, ArticleActions articleActions, TopicHeader topicHeader) {
        super(adapterConfig, dataSource, articleActions, topicHeader);
    }
}
