package unnamed;

import com.vallenix.android.uni.data.list.QKeypoint;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The keypoints of a question list chosen for export. Choosing a keypoint chooses its whole
 * subtree; the count is that of the questions chosen, each counted once.
 */
public class KeypointSelection {

    private final Map<Integer, QKeypoint> parents = new HashMap<>();
    private final Set<Integer> selected = new HashSet<>();
    /** Every keypoint that was ever chosen or given up, by id. */
    private final Map<Integer, QKeypoint> all = new HashMap<>();

    public KeypointSelection(List<? extends QKeypoint> keypoints) {
        for (QKeypoint keypoint : keypoints) {
            indexParents(keypoint);
        }
    }

    private void indexParents(QKeypoint keypoint) {
        if (keypoint.getChildren() != null) {
            for (QKeypoint child : keypoint.getChildren()) {
                parents.put(child.getId(), keypoint);
                indexParents(child);
            }
        }
    }

    public boolean isSelected(QKeypoint keypoint) {
        return selected.contains(keypoint.getId());
    }

    /** Chooses the keypoint's subtree, or gives it up when the keypoint is chosen. */
    public void toggle(QKeypoint keypoint) {
        boolean select = !isSelected(keypoint);
        mark(keypoint, select);
        if (!select) {
            // A parent cannot stay chosen with a part of it given up.
            for (QKeypoint parent = parents.get(keypoint.getId()); parent != null; parent = parents.get(parent.getId())) {
                selected.remove(parent.getId());
            }
        }
    }

    /** Chooses all the keypoints, or gives them all up when all are chosen. */
    public void toggleAll(List<? extends QKeypoint> keypoints) {
        boolean select = !allSelected(keypoints);
        for (QKeypoint keypoint : keypoints) {
            mark(keypoint, select);
        }
    }

    /** How many questions would be chosen after {@link #toggle(QKeypoint)}. */
    public int countAfterToggle(QKeypoint keypoint) {
        Set<Integer> before = new HashSet<>(selected);
        toggle(keypoint);
        int count = getSelectedCount();
        selected.clear();
        selected.addAll(before);
        return count;
    }

    /** How many questions would be chosen after {@link #toggleAll(List)}. */
    public int countAfterToggleAll(List<? extends QKeypoint> keypoints) {
        Set<Integer> before = new HashSet<>(selected);
        toggleAll(keypoints);
        int count = getSelectedCount();
        selected.clear();
        selected.addAll(before);
        return count;
    }

    /** The questions chosen: those of each chosen keypoint whose parent is not chosen. */
    public int getSelectedCount() {
        int count = 0;
        for (Map.Entry<Integer, QKeypoint> entry : roots().entrySet()) {
            count += entry.getValue().getCount();
        }
        return count;
    }

    /** The ids of the chosen keypoints whose parent is not chosen. */
    public Set<Integer> getSelectedRootIds() {
        return roots().keySet();
    }

    private Map<Integer, QKeypoint> roots() {
        Map<Integer, QKeypoint> roots = new HashMap<>();
        for (QKeypoint keypoint : all.values()) {
            QKeypoint parent = parents.get(keypoint.getId());
            if (selected.contains(keypoint.getId()) && (parent == null || !selected.contains(parent.getId()))) {
                roots.put(keypoint.getId(), keypoint);
            }
        }
        return roots;
    }

    private void mark(QKeypoint keypoint, boolean select) {
        all.put(keypoint.getId(), keypoint);
        if (select) {
            selected.add(keypoint.getId());
        } else {
            selected.remove(keypoint.getId());
        }
        if (keypoint.getChildren() != null) {
            for (QKeypoint child : keypoint.getChildren()) {
                mark(child, select);
            }
        }
    }

    private boolean allSelected(List<? extends QKeypoint> keypoints) {
        for (QKeypoint keypoint : keypoints) {
            if (!isSelected(keypoint)) {
                return false;
            }
        }
        return !keypoints.isEmpty();
    }
}
