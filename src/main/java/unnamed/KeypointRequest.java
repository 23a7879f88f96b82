package unnamed;

import com.vallenix.android.uni.data.KeypointDetail;

/** Loads a keypoint of the course with its path in the tree and its frequency. */
public class KeypointRequest extends DataRequest<KeypointDetail> {

    public KeypointRequest(int courseId, int keypointId) {
        super(courseUrl(courseId) + "/keypoints/" + keypointId, KeypointDetail.class);
    }
}
