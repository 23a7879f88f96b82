package unnamed;

import com.vallenix.android.business.question.data.Keypoint;
import com.vallenix.android.home.ti.card.Card;

/**
 * Shows the keypoint tree of a card's current course, put at offset dy; fromType 1 is a refresh
 * of a shown card.
 */
public interface KeyPointsCallback {
    void onShowKeyPoints(KeypointData<Keypoint> keypoints, Card card, int fromType, float dy);
}
