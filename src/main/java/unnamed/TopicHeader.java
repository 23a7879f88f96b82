package unnamed;

/**
 * The head of a topic's page: the topic's name, description and how many posts it holds. The page
 * keeps one and fills it in when the topic has loaded.
 */
public class TopicHeader {
    private long id;
    private String name;
    private String desc;
    private int postNum;

    /** Takes over what the server sent. */
    public void set(TopicHeader topic) {
        this.id = topic.id;
        this.name = topic.name;
        this.desc = topic.desc;
        this.postNum = topic.postNum;
    }

    /** True once the topic has loaded. */
    public boolean isLoaded() {
        return name != null;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getPostNum() {
        return postNum;
    }
}
