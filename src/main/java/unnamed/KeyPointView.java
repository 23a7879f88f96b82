package unnamed;

/**
 * A view of a card's keypoint tree, shown from the keypoint list or from the loaded keypoint data.
 */
public interface KeyPointView extends KeypointListView, KeyPointsCallback {
}
