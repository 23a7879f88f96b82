package unnamed;

import com.vallenix.android.uni.data.question.report.ExerciseKeypointReport;

import java.util.ArrayList;
import java.util.List;

/**
 * The keypoints of a report split for the capacity panel: each top keypoint's tree gives the rows
 * of keypoints the user already had a capacity on (old trees, shown with the change) and the rows
 * of keypoints met for the first time (new trees).
 */
public class KeypointPartition {
    public final ExerciseKeypointReport[] keypoints;
    public final List<List<ExerciseKeypointReport>> oldTrees = new ArrayList<>();
    public final List<List<ExerciseKeypointReport>> newTrees = new ArrayList<>();

    public KeypointPartition(ExerciseKeypointReport[] keypoints) {
        this.keypoints = keypoints;
    }

    /**
     * Walks the keypoint and its sub-keypoints, parents before children, putting those with an
     * earlier capacity into oldRows and the others into newRows.
     */
    public void collectTrees(ExerciseKeypointReport keypoint, List<ExerciseKeypointReport> oldRows,
            List<ExerciseKeypointReport> newRows) {
        if (keypoint == null) {
            return;
        }
        if (keypoint.getOldCapacity() > 0) {
            oldRows.add(keypoint);
        } else {
            newRows.add(keypoint);
        }
        if (keypoint.getChildren() != null) {
            for (ExerciseKeypointReport child : keypoint.getChildren()) {
                collectTrees(child, oldRows, newRows);
            }
        }
    }
}
