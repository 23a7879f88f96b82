package unnamed;

/**
 * The recommend feed of the Zhaojiao community: the forum's feed as the server gives it.
 */
public class ZJFeedSource extends FeedSource {
}
