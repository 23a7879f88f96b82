package unnamed;

/**
 * What a feed row of a topic does when tapped: the topic's id is handed on.
 */
public class TopicActions {

    public final Callback<Long, Boolean> onTopicClick;

    public TopicActions(Callback<Long, Boolean> onTopicClick) {
        this.onTopicClick = onTopicClick;
    }
}
