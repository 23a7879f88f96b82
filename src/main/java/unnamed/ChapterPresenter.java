package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.NodeWrapper;

import java.util.List;

/**
 * The chapter list of a replay page: the course list (see {@link CourseListPresenter}), and when
 * a replay ends, the episode after it in the list plays next.
 */
public class ChapterPresenter extends CourseListPresenter {

    public ChapterPresenter(Activity activity, ViewGroup container, int courseType, String kePrefix, Episode episode,
                            NodeWrapper<EpisodeNode> nodes) {
        super(activity, container, courseType, kePrefix, episode, nodes);
    }

    /**
     * Opens the episode that follows the given one in the list; false when it is the last one or
     * not in the list.
     */
    public boolean playNext(long episodeId) {
        List<NodeWrapper<EpisodeNode>> children = nodes.getChildren();
        if (children == null) {
            return false;
        }
        boolean found = false;
        for (NodeWrapper<EpisodeNode> child : children) {
            Episode item = child.getNode() == null ? null : child.getNode().getEpisode();
            if (item == null) {
                continue;
            }
            if (found) {
                open(item);
                return true;
            }
            found = item.getId() == episodeId;
        }
        return false;
    }
}
