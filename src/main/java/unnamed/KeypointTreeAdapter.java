/*
 * Binds keypoint tree nodes into item views for a list whose top-level rows are pinned as section
 * headers. Each bind looks up the node and its neighbours in the tree manager and works out
 * first-child and last-child flags. It then records the bound view's indicator as the pinned
 * indicator.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.business.question.data.Keypoint;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.zj.zjhome.keypoint.SubjectItemView;
import com.vallenix.android.treeview.PinnedSectionTreeViewList;

import java.util.ArrayList;
import java.util.List;

public class KeypointTreeAdapter extends BaseTreeAdapter<Keypoint>
        implements PinnedSectionTreeViewList.PinnedAdapter {
    public View indicatorView;
    /**
     * Every item view this adapter creates is added here.
     */
    public List<View> createdViews = new ArrayList<>();
    public SubjectItemView.ClickDelegate delegate;

    public KeypointTreeAdapter(Context context, SubjectItemView.ClickDelegate delegate) {
        // Passes 3 to the base constructor; getViewTypeCount also reports 3.
        super(context, 3);
        this.delegate = delegate;
    }

    @Override
    public View getPinnedIndicator() {
        return indicatorView;
    }

    @Override
    public View newItemView(Context context, ViewGroup parent, int type) {
        SubjectItemView itemView = new SubjectItemView(context);
        itemView.setDelegate(delegate);
        createdViews.add(itemView);
        return itemView;
    }

    @Override
    public View updateItemView(View holder, Integer nodeId, int level, boolean last, boolean expanded) {
        Keypoint node = nodes.get(nodeId);
        // An id with no node returns the view unbound.
        if (node == null) {
            return holder;
        }
        SubjectItemView view = (SubjectItemView) holder;
        Integer next = getTreeManager().getNextVisible(nodeId);
        Keypoint nextNode = nodes.get(next);
        boolean firstChild = false;
        Integer p = getTreeManager().getPreviousSibling(nodeId);
        // firstChild holds for a non-root node whose previous sibling is collapsed.
        if (p != null && level != 0) {
            NodeInfo<Integer> node1 = getTreeManager().getNodeInfo(p);
            if (node1 != null) {
                firstChild = !node1.isExpanded();
            }
        }
        Integer nextSibling = getTreeManager().getNextSibling(nodeId);
        boolean lastChild = false;
        // lastChild holds for a non-root node with a known next sibling when this node itself is
        // collapsed.
        if (nextSibling != null && level != 0
                && getTreeManager().getNodeInfo(nextSibling) != null) {
            lastChild = !expanded;
        }
        view.bind(node, nextNode, level, last, expanded, firstChild, lastChild,
                delegate.isKeypointInExercise(node));
        // The pinned indicator follows whichever view was bound most recently.
        indicatorView = view.getIndicator();

        return view;
    }

    public Keypoint getKeypoint(int keypointId) {
        return nodes.get(keypointId);
    }

    @Override
    public int getItemViewId() {
        return R.id.adapter_subject_item;
    }

    @Override
    public boolean isPinnedLevel(int level) {
        return level == 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
