package unnamed;

import com.vallenix.android.uni.data.list.QKeypoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A keypoint tree as a list shows it: the rows visible with the nodes expanded, each with its
 * depth. Which nodes are expanded is kept per tree title while the app runs, so a reloaded list
 * opens as it was left.
 *
 * @param <T> the keypoints of the top level
 */
public class KeypointTreeData<T extends QKeypoint> {

    private static final Map<String, Set<Integer>> EXPANDED = new HashMap<>();

    private final Set<Integer> expanded;
    private final List<QKeypoint> rows = new ArrayList<>();
    private final List<Integer> levels = new ArrayList<>();
    private List<? extends QKeypoint> data = new ArrayList<>();

    public KeypointTreeData(String title) {
        synchronized (EXPANDED) {
            Set<Integer> kept = EXPANDED.get(title);
            if (kept == null) {
                kept = new HashSet<>();
                EXPANDED.put(title, kept);
            }
            expanded = kept;
        }
    }

    public void setData(List<? extends QKeypoint> keypoints) {
        data = keypoints;
        rebuild();
    }

    public int getRowCount() {
        return rows.size();
    }

    public QKeypoint getRow(int position) {
        return rows.get(position);
    }

    public int getLevel(int position) {
        return levels.get(position);
    }

    public boolean hasChildren(QKeypoint keypoint) {
        return keypoint.getChildren() != null && keypoint.getChildren().length > 0;
    }

    public boolean isExpanded(QKeypoint keypoint) {
        return expanded.contains(keypoint.getId());
    }

    /** Opens or closes the keypoint's children. */
    public void toggleExpanded(QKeypoint keypoint) {
        if (!expanded.remove(keypoint.getId())) {
            expanded.add(keypoint.getId());
        }
        rebuild();
    }

    private void rebuild() {
        rows.clear();
        levels.clear();
        for (QKeypoint keypoint : data) {
            addRows(keypoint, 0);
        }
    }

    private void addRows(QKeypoint keypoint, int level) {
        rows.add(keypoint);
        levels.add(level);
        if (hasChildren(keypoint) && isExpanded(keypoint)) {
            for (QKeypoint child : keypoint.getChildren()) {
                addRows(child, level + 1);
            }
        }
    }
}
