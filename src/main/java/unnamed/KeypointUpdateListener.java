package unnamed;

/** Stored data of keypoints that is dropped when those keypoints or the course change. */
public interface KeypointUpdateListener extends GlobalUpdateListener {
    void onKeypointUpdate(int courseId, int[] keypointIds);
}
