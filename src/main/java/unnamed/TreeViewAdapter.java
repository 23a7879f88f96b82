package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vallenix.android.zhaojiao.common.data.ZJBaseKeyPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A list adapter that shows a tree: every node gets an Integer id (its place in a depth-first
 * walk), and the children of a node show only while it is expanded. A row's view type is its
 * level (the deepest levels share the last type). Subclasses make and fill the rows; the hooks
 * have the several names that the subclasses use, each handing on to the next.
 */
public class TreeViewAdapter<T> extends BaseAdapter implements TreeStateHolder {

    /** Told when a node is expanded or collapsed; position is the node's id. */
    public interface Listener extends ExpandListener {
    }

    /** A {@link Listener} for a tree of T. */
    public interface OnTreeChangeListener<T> extends Listener {
    }

    public final Context context;
    public final int levelCount;

    /** Node by id, in walk order; nodeMap and treeData are the same map. */
    public final Map<Integer, T> nodes = new LinkedHashMap<>();
    public final Map<Integer, T> nodeMap = nodes;
    public final Map<Integer, T> treeData = nodes;

    private final Map<Integer, Integer> parents = new HashMap<>();
    private final Map<Integer, List<Integer>> children = new HashMap<>();
    private final Map<Integer, Integer> levels = new HashMap<>();
    private final Map<Integer, String> keys = new HashMap<>();
    private final List<Integer> roots = new ArrayList<>();
    private final Set<Integer> expanded = new HashSet<>();
    private final List<Integer> visible = new ArrayList<>();

    public String stateKey;
    public ExpandListener expandListener;
    public Listener listener;
    public OnTreeChangeListener<T> treeChangeListener;

    private final TreeManager treeManager = new TreeManager();

    public TreeViewAdapter(Context context, int levelCount) {
        this.context = context;
        this.levelCount = Math.max(1, levelCount);
    }

    /** Shows these roots and their subtrees, all collapsed. */
    public void setData(List<T> data) {
        nodes.clear();
        parents.clear();
        children.clear();
        levels.clear();
        keys.clear();
        roots.clear();
        expanded.clear();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                roots.add(add(data.get(i), null, 0, String.valueOf(i)));
            }
        }
        refreshVisible();
        notifyDataSetChanged();
    }

    /** Shows these roots; stateKey names the tree for whoever saves its state. */
    public void setData(List<T> data, String stateKey) {
        this.stateKey = stateKey;
        setData(data);
    }

    private Integer add(T node, Integer parent, int level, String key) {
        Integer id = nodes.size();
        nodes.put(id, node);
        levels.put(id, level);
        keys.put(id, key);
        List<Integer> ids = new ArrayList<>();
        children.put(id, ids);
        if (parent != null) {
            parents.put(id, parent);
        }
        List<T> kids = getChildren(node);
        if (kids != null) {
            for (int i = 0; i < kids.size(); i++) {
                ids.add(add(kids.get(i), id, level + 1, key + "." + i));
            }
        }
        return id;
    }

    /** The children of a node; nodes that are {@link ZJBaseKeyPoint}s give theirs, others none. */
    @SuppressWarnings("unchecked")
    public List<T> getChildren(T node) {
        if (node instanceof ZJBaseKeyPoint) {
            return (List<T>) ((ZJBaseKeyPoint<?>) node).getChildren();
        }
        return Collections.emptyList();
    }

    /** The key a node's expanded state is saved under; by default its path of indices, such as "0.2". */
    public String getNodeKey(Integer id) {
        return keys.get(id);
    }

    private void refreshVisible() {
        visible.clear();
        for (Integer root : roots) {
            addVisible(root);
        }
    }

    private void addVisible(Integer id) {
        visible.add(id);
        if (expanded.contains(id)) {
            for (Integer child : children.get(id)) {
                addVisible(child);
            }
        }
    }

    public boolean hasChildren(Integer id) {
        List<Integer> ids = children.get(id);
        return ids != null && !ids.isEmpty();
    }

    public boolean isExpanded(Integer id) {
        return expanded.contains(id);
    }

    public int getLevel(Integer id) {
        Integer level = levels.get(id);
        return level == null ? 0 : level;
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /** Expands or collapses the node (a node without children stays as it is) and tells the listeners. */
    public void toggle(Integer id) {
        if (id == null || !hasChildren(id)) {
            return;
        }
        boolean expand = !expanded.contains(id);
        if (expand) {
            expanded.add(id);
        } else {
            expanded.remove(id);
        }
        refreshVisible();
        notifyDataSetChanged();
        for (ExpandListener l : new ExpandListener[]{expandListener, listener, treeChangeListener}) {
            if (l != null) {
                if (expand) {
                    l.onExpand(id);
                } else {
                    l.onCollapse(id);
                }
            }
        }
    }

    /** Same as {@link #toggle}. */
    public void toggleExpand(Integer id) {
        toggle(id);
    }

    /** A tap on the row of node id toggles it. */
    public void handleItemClick(Integer id) {
        toggle(id);
    }

    /** Expands the nodes whose keys are given, with their ancestors, so that they show. */
    public void expandTo(Collection<String> nodeKeys) {
        for (Integer id : nodes.keySet()) {
            if (nodeKeys.contains(getNodeKey(id))) {
                for (Integer p = id; p != null; p = parents.get(p)) {
                    if (hasChildren(p)) {
                        expanded.add(p);
                    }
                }
            }
        }
        refreshVisible();
        notifyDataSetChanged();
    }

    @Override
    public List<String> getStateList() {
        List<String> state = new ArrayList<>();
        for (Integer id : expanded) {
            state.add(getNodeKey(id));
        }
        return state;
    }

    @Override
    public void restoreState(Set<String> state) {
        expanded.clear();
        for (Integer id : nodes.keySet()) {
            if (state.contains(getNodeKey(id)) && hasChildren(id)) {
                expanded.add(id);
            }
        }
        refreshVisible();
        notifyDataSetChanged();
    }

    @Override
    public void resetState() {
        expanded.clear();
        refreshVisible();
        notifyDataSetChanged();
    }

    public TreeManager getTreeManager() {
        return treeManager;
    }

    /** The id of the node at a list position. */
    public Integer getNode(int position) {
        return visible.get(position);
    }

    @Override
    public int getCount() {
        return visible.size();
    }

    @Override
    public T getItem(int position) {
        return nodes.get(visible.get(position));
    }

    @Override
    public long getItemId(int position) {
        return visible.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return levelCount;
    }

    @Override
    public int getItemViewType(int position) {
        return Math.min(getLevel(visible.get(position)), getViewTypeCount() - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Integer id = visible.get(position);
        int level = getLevel(id);
        View view = convertView;
        if (view == null) {
            view = newItemView(context, parent, getItemViewType(position));
        }
        return updateItemView(view, id, level, hasChildren(id), isExpanded(id));
    }

    /** Makes a row view for a view type. */
    public View newItemView(Context context, ViewGroup parent, int viewType) {
        return createItemView(context, parent, viewType);
    }

    public View createItemView(Context context, ViewGroup parent, int viewType) {
        return onCreateView(context, parent, viewType);
    }

    public View onCreateView(Context context, ViewGroup parent, int viewType) {
        return new View(context);
    }

    /** Fills a row for node id at its level. */
    public View updateItemView(View view, Integer id, int level, boolean hasChildren, boolean expanded) {
        return getView(view, id, level, hasChildren, expanded);
    }

    public View getView(View view, Integer id, int level, boolean hasChildren, boolean expanded) {
        return getItemView(view, id, level, hasChildren, expanded);
    }

    public View getItemView(View view, Integer id, int level, boolean hasChildren, boolean expanded) {
        return bindView(view, id, level, hasChildren, expanded);
    }

    public View bindView(View view, Integer id, int level, boolean hasChildren, boolean expanded) {
        return view;
    }

    /** The id of the view inside a row that a pinned copy shows; 0 for none. */
    public int getItemViewId() {
        return getItemLayoutId();
    }

    public int getItemLayoutId() {
        return getPinnedContainerId();
    }

    public int getPinnedContainerId() {
        return 0;
    }

    /** The indicator view of the pinned row; null for none. */
    public View getPinnedIndicator() {
        return getIndicator2();
    }

    public View getIndicator2() {
        return null;
    }

    /** Walks the tree by node id. */
    public class TreeManager {

        public NodeInfo<Integer> getNodeInfo(Integer id) {
            if (id == null || !nodes.containsKey(id)) {
                return null;
            }
            return new NodeInfo<>(id, getLevel(id), hasChildren(id), isExpanded(id));
        }

        /** The next row shown after id; null at the end. */
        public Integer getNextVisible(Integer id) {
            int index = visible.indexOf(id);
            return index < 0 || index + 1 >= visible.size() ? null : visible.get(index + 1);
        }

        public Integer getPreviousSibling(Integer id) {
            List<Integer> siblings = siblings(id);
            int index = siblings.indexOf(id);
            return index > 0 ? siblings.get(index - 1) : null;
        }

        public Integer getNextSibling(Integer id) {
            List<Integer> siblings = siblings(id);
            int index = siblings.indexOf(id);
            return index >= 0 && index + 1 < siblings.size() ? siblings.get(index + 1) : null;
        }

        private List<Integer> siblings(Integer id) {
            Integer parent = parents.get(id);
            return parent == null ? roots : children.get(parent);
        }
    }
}
