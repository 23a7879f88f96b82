package unnamed;

import com.vallenix.android.uni.storage.BrowseProgressTable;

/**
 * How far the user got in browsing each keypoint's solutions (wrong, collected, notes...), so a
 * later visit starts where the last one stopped.
 */
public class ProgressStore {
    private static ProgressStore instance;

    private final BrowseProgressTable table = new BrowseProgressTable();

    public static synchronized ProgressStore getInstance() {
        if (instance == null) {
            instance = new ProgressStore();
        }
        return instance;
    }

    public void save(int courseId, String solutionType, int keypointId, int position) {
        table.setProgress(courseId, solutionType, keypointId, position);
    }

    /** The saved position, 0 when none was saved. */
    public int get(int courseId, String solutionType, int keypointId) {
        return table.getProgress(courseId, solutionType, keypointId);
    }
}
