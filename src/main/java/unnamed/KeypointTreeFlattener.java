/*
 * Flattens a keypoint tree into a map keyed by visit order and registers each node with a
 * TreeNodeBuilder.
 */
package unnamed;

import com.vallenix.android.treeview.TreeStateManager;
import com.vallenix.android.zhaojiao.common.data.ZJBaseKeyPoint;

import java.util.List;
import java.util.Map;

public class KeypointTreeFlattener<K extends ZJBaseKeyPoint<K>> {
    public final void flattenNode(TreeNodeBuilder<Integer> treeStateManager, K kp, int level, Map<Integer, K> keyPointMap) {
        kp.setLevel(level);
        // The id is the map size before insertion, so ids run 0, 1, 2 in depth-first preorder:
        // roots A (child B) and C give A=0 at level 0, B=1 at level 1, C=2 at level 0.
        treeStateManager.addNextNode(keyPointMap.size(), level);
        keyPointMap.put(keyPointMap.size(), kp);
        if (!CollectionUtils.isEmpty(kp.getChildren())) {
            for (K child : kp.getChildren()) {
                flattenNode(treeStateManager, child, level + 1, keyPointMap);
            }
        }
    }

    public void flatten(List<K> topKps, Map<Integer, K> keyPointMap, TreeStateManager<Integer> stateManager) {
        TreeNodeBuilder manager = new TreeNodeBuilder(stateManager);
        // Both map and builder are cleared first, so ids restart at 0 and match the builder's
        // nodes.
        keyPointMap.clear();
        manager.clear();
        for (K kp : topKps) {
            flattenNode(manager, kp, 0, keyPointMap);
        }
    }
}
