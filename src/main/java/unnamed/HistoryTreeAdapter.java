package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.data.list.QKeypoint;
import com.vallenix.android.uni.ui.list.HistoryItemView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The keypoint tree of a history list (wrong, collected, noted questions), three levels deep, in
 * {@link HistoryItemView} rows. A row's indicator expands or collapses it; the expanded nodes are
 * put back from what {@link KeypointLogic} kept under the tree's key.
 */
public class HistoryTreeAdapter extends TreeViewAdapter<QKeypoint> {
    /** Told when the user expands or collapses a node. */
    public TreeViewAdapter.OnTreeChangeListener<Keypoint> treeChangeListener;

    public HistoryTreeAdapter(Context context) {
        super(context, 3);
        listener = new Listener() {
            @Override
            public void onExpand(int position) {
                if (treeChangeListener != null) {
                    treeChangeListener.onExpand(position);
                }
            }

            @Override
            public void onCollapse(int position) {
                if (treeChangeListener != null) {
                    treeChangeListener.onCollapse(position);
                }
            }
        };
    }

    @Override
    public void setData(List<QKeypoint> data, String stateKey) {
        super.setData(data, stateKey);
        KeypointLogic.getInstance().restoreExpandState(stateKey, this);
    }

    @Override
    public List<QKeypoint> getChildren(QKeypoint node) {
        return node == null || node.getChildren() == null
                ? Collections.<QKeypoint>emptyList() : Arrays.asList(node.getChildren());
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int viewType) {
        return new HistoryItemView(context);
    }

    @Override
    public View bindView(View view, final Integer id, int level, boolean hasChildren, boolean expanded) {
        HistoryItemView item = (HistoryItemView) view;
        item.bind(nodes.get(id), level, hasChildren, expanded);
        item.indicatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(id);
            }
        });
        return item;
    }
}
