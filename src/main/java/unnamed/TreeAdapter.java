package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.uni.data.question.report.ExerciseKeypointReport;
import com.vallenix.android.uni.ui.report.CapacityListItem;

import java.util.List;

/**
 * The keypoints of an exercise report, each a {@link CapacityListItem} row with the capacity that
 * the exercise left the user with.
 */
public class TreeAdapter extends TreeViewAdapter<ExerciseKeypointReport> {

    public TreeAdapter(Context context) {
        super(context, 1);
    }

    /** Shows these keypoints. */
    public void setNodes(List<ExerciseKeypointReport> keypoints) {
        setData(keypoints);
    }

    /** A tap on a row: a keypoint with children opens or closes. */
    public void toggleNode(Integer id) {
        toggle(id);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int viewType) {
        return new CapacityListItem(context);
    }

    @Override
    public View bindView(View view, Integer id, int level, boolean hasChildren, boolean expanded) {
        CapacityListItem item = (CapacityListItem) view;
        item.bind(nodes.get(id), false, id == 0, id == nodes.size() - 1);
        return item;
    }
}
