/*
 * Nodes are built with children only. The roots are A (children B and C, where B holds one leaf)
 * and D. Visible rows go from 2 to 4 when A expands (A, B, C, D), then to 5 when B expands (A, B,
 * leaf, C, D). The expanded state is a list of path strings: "0" is A and "0.0" is B. The listener
 * records expanded positions as they are and collapsed ones negated.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindTreeBean.ZJMindTreeBeanEve;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tree lists (mind maps, keypoints, home cards): children show only while their node is
 * expanded, and the expanded nodes are saved and restored by key.
 */
@RunWith(RobolectricTestRunner.class)
public class TreeViewAdapterTest {

    private static ZJMindTreeBeanEve node(ZJMindTreeBeanEve... children) {
        ZJMindTreeBeanEve node = new ZJMindTreeBeanEve();
        node.children = new ArrayList<>(Arrays.asList(children));
        return node;
    }

    @Test
    public void expandingShowsChildrenAndTheStateComesBack() {
        ZJMindTreeBeanEve leaf = node();
        List<ZJMindTreeBeanEve> roots = Arrays.asList(node(node(leaf), node()), node());
        TreeViewAdapter<ZJMindTreeBeanEve> adapter = new TreeViewAdapter<>(RuntimeEnvironment.getApplication(), 3);
        List<Integer> told = new ArrayList<>();
        adapter.setExpandListener(new ExpandListener.Callback() {
            @Override
            public void onExpand(int position) {
                told.add(position);
            }

            @Override
            public void onCollapse(int position) {
                told.add(-position);
            }
        });
        // "mind" is the key this tree's state is kept under.
        adapter.setData(roots, "mind");
        assertEquals(2, adapter.getCount());

        // A click on a node that has children expands it, just as toggle does.
        adapter.handleItemClick(adapter.getNode(0));
        assertEquals(4, adapter.getCount());
        adapter.toggle(adapter.getNode(1));
        assertEquals(5, adapter.getCount());
        // The leaf, two levels below a root, sits at row 2 and reports view type 2.
        assertEquals(2, adapter.getItemViewType(2));
        // A node without children stays as it is.
        adapter.toggle(adapter.getNode(2));
        assertEquals(5, adapter.getCount());
        // Only A at row 0 and B at row 1 reported an expand; toggling the leaf called neither
        // onExpand nor onCollapse.
        assertEquals(Arrays.asList(0, 1), told);
        assertEquals(new HashSet<>(Arrays.asList("0", "0.0")), new HashSet<>(adapter.getStateList()));

        // The reset collapses everything and forgets "0.0" as well, which the restore below shows.
        adapter.resetState();
        assertEquals(2, adapter.getCount());
        adapter.restoreState(new HashSet<>(Collections.singletonList("0")));
        // Restoring only "0" expands A but not B, so 4 rows show rather than 5.
        assertEquals(4, adapter.getCount());
        adapter.toggle(adapter.getNode(0));
        assertEquals(2, adapter.getCount());
        // After collapsing A no path is left, because B's path was already dropped by the reset.
        assertTrue(adapter.getStateList().isEmpty());
    }
}
