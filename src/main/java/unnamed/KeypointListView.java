package unnamed;

import com.vallenix.android.business.question.data.Keypoint;
import com.vallenix.android.home.ti.card.Card;

import java.util.List;

/**
 * Something that shows a card's keypoint tree.
 */
public interface KeypointListView {

    /**
     * Shows the keypoints of the card. fromType 1 is a refresh of a shown card; dy is the offset
     * the first row is put at.
     */
    void update(List<Keypoint> keypoints, Card card, int fromType, float dy);
}
