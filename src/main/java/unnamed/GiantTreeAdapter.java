/*
 * Fits a keypoint tree to the base tree adapter. setKeypoints hands the list to setData, and
 * getChildren tells the base class where each node's children are. onCreateView makes an empty row
 * and bindView fills it. The row's indicator is wired to toggle the row's id, and clicks on its
 * text go to the listener given at construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.ui.list.GiantItemView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The giant keypoint tree, three levels deep, in {@link GiantItemView} rows: a row's indicator
 * expands or collapses it, its text starts the keypoint.
 */
public class GiantTreeAdapter extends TreeViewAdapter<Keypoint> {
    private final GiantItemView.OnKeypointClickListener itemListener;

    public GiantTreeAdapter(Context context, GiantItemView.OnKeypointClickListener itemListener) {
        super(context, 3);
        this.itemListener = itemListener;
    }

    /** Shows these keypoints, all collapsed. */
    public void setKeypoints(List<Keypoint> keypoints) {
        setData(keypoints);
    }

    @Override
    public List<Keypoint> getChildren(Keypoint node) {
        // A null node or a null children array gives an empty list, so that node is treated as a
        // leaf and Arrays.asList never sees null.
        return node == null || node.getChildren() == null
                ? Collections.<Keypoint>emptyList() : Arrays.asList(node.getChildren());
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int viewType) {
        return new GiantItemView(context, itemListener);
    }

    @Override
    public View bindView(View view, final Integer id, int level, boolean hasChildren, boolean expanded) {
        GiantItemView item = (GiantItemView) view;
        item.bind(nodes.get(id), level, hasChildren, expanded);
        // A row view may be bound again to another node, so the listener is replaced on every bind
        // and toggles the id of this binding.
        item.indicatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(id);
            }
        });
        return item;
    }
}
