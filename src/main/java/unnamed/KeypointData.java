package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The keypoints of a course's tree, as the tree adapter takes them.
 *
 * @param <T> the keypoint type
 */
public class KeypointData<T> extends ArrayList<T> {

    public KeypointData() {
    }

    public KeypointData(Collection<? extends T> keypoints) {
        super(keypoints);
    }

    /** Replaces the keypoints with these. */
    public void setKeypoints(List<T> keypoints) {
        clear();
        addAll(keypoints);
    }
}
