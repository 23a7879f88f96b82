/*
 * Shows a course's mind-map tree in an expandable list. newInstance stores the course id.
 * initAdapter reads it and builds the adapter once, with listeners that save the expand state
 * under a per-course cache key and open the mind-map screen on a click. Each onResume calls
 * loadMindTree, which fetches the tree and, before switching to the main thread, links every node
 * to its parent and index. In the same step it turns each node's mind maps into leaf children. It
 * then hands the linked top-level list to the adapter together with the cache key.
 */
package com.vallenix.android.module.home.kj.kjcourse.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.ke.fragment.BaseFragment;
import com.vallenix.android.module.zhaojiao.zjmind.adapter.ZJMindTreeAdapter;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindMapSimpleBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindTreeBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindTreeBean.ZJMindTreeBeanEve;
import com.vallenix.android.module.zhaojiao.zjmind.ui.ZJMindMapActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.uni.databinding.AppFragmentKjmindBinding;
import com.vallenix.android.viewbinding.ViewBinding;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeypointTreeCache;
import unnamed.ViewInflater;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CollectionChecker;
import unnamed.OnItemClickListener;
import androidx.core.view.ViewCompat;
import unnamed.ExpandListener;
import unnamed.MindMapApi;
import io.reactivex.functions.Function;
import unnamed.EventLogger;
import io.reactivex.schedulers.Schedulers;

public class KJMindFragment extends BaseFragment {
    /**
     * The last loaded tree, passed whole to the mind-map screen on a click; it is null until the
     * first load finishes.
     */
    public ZJMindTreeBean mindTree;
    public int courseId;

    @ViewBinding
    public AppFragmentKjmindBinding binding;
    public ZJMindTreeAdapter mindAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewInflater.inflate(this, BaseFragment.class, inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewCompat.setNestedScrollingEnabled(binding.treeView, true);
        initAdapter();
    }

    public static KJMindFragment newInstance(int courseId) {
        KJMindFragment fragment = new KJMindFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tiCourseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Walks the tree recursively, setting each node's parent and indexInParent, and prepends a
     * type 1 child for every mind map a node carries. offset shifts the indices of the nodes in
     * this list.
     */
    public final void linkTreeNodes(List<ZJMindTreeBeanEve> dataList, ZJMindTreeBeanEve parent, int offset) {
        // A null or empty list ends the recursion.
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        for (int index = 0; index < dataList.size(); index++) {
            ZJMindTreeBeanEve currentNode = dataList.get(index);
            currentNode.indexInParent = index + offset;
            currentNode.parent = parent;

            List<ZJMindMapSimpleBean> mindMapList = dataList.get(index).mindMaps;
            if (mindMapList != null && mindMapList.size() > 0) {
                // mind map nodes go before the existing children, whose indices are shifted by their count
                List<ZJMindTreeBeanEve> children = currentNode.children;
                // A node with mind maps but no children gets a new children list, so the mind-map
                // nodes have somewhere to go.
                if (children == null) {
                    children = new ArrayList<>();
                    currentNode.children = children;
                } else if (children.size() > 0) {
                    // Existing children are linked before the mind-map nodes are added, so the new
                    // type 1 nodes are never walked. For example, 2 mind maps and 3 children give
                    // the children indices 2, 3 and 4, and the mind maps take 0 and 1.
                    linkTreeNodes(children, currentNode, mindMapList.size());
                }

                List<ZJMindTreeBeanEve> mindMapTreeNodeList = new ArrayList<>();
                for (int i = 0; i < mindMapList.size(); i++) {
                    ZJMindMapSimpleBean zjMindMapSimpleBean = mindMapList.get(i);
                    ZJMindTreeBeanEve zjMindTreeBeanEve = new ZJMindTreeBeanEve();
                    zjMindTreeBeanEve.setId(zjMindMapSimpleBean.id);
                    zjMindTreeBeanEve.setName(zjMindMapSimpleBean.title);
                    zjMindTreeBeanEve.mindMapBean = zjMindMapSimpleBean;
                    zjMindTreeBeanEve.type = 1;
                    zjMindTreeBeanEve.indexInParent = i;
                    zjMindTreeBeanEve.parent = currentNode;
                    mindMapTreeNodeList.add(zjMindTreeBeanEve);
                }
                // Inserting at index 0 puts the mind-map nodes ahead of the existing children, so
                // list order matches the indices assigned.
                children.addAll(0, mindMapTreeNodeList);
            } else {
                List<ZJMindTreeBeanEve> children = currentNode.children;
                if (children != null && children.size() > 0) {
                    // Without mind maps the children keep indices starting at 0.
                    linkTreeNodes(children, currentNode, 0);
                }
            }
        }
    }

    /**
     * The same key is used to save expand state, is passed to the adapter with the data, and is
     * given to the mind-map screen.
     */
    public final String getCacheKey() {
        return KeypointTreeCache.buildCacheKey(buildCacheName(), courseId);
    }

    public final String buildCacheName() {
        // The cache name is a fixed prefix plus the app tag, so different app tags keep separate
        // caches.
        return "home_mind_" + FbAppConfig.getInstance().getAppTag();
    }

    public final void initAdapter() {
        // The course id is read on every call, even when the adapter already exists.
        courseId = getArguments().getInt("tiCourseId");
        // The adapter and its listeners are created once and reused; when the view is rebuilt, the
        // same adapter is attached to the new list.
        if (mindAdapter == null) {
            mindAdapter = new ZJMindTreeAdapter(getContext(), 0);
            mindAdapter.setExpandListener(new ExpandListener.Callback() {
                @Override
                public void onExpand(int groupIndexInList) {
                    // Expand and collapse both save the adapter's current tree state under the
                    // course's cache key.
                    KeypointTreeCache.saveMindTree(getCacheKey(), mindAdapter);
                }

                @Override
                public void onCollapse(int groupIndexInList) {
                    KeypointTreeCache.saveMindTree(getCacheKey(), mindAdapter);
                }
            });
            mindAdapter.clickListener = new OnItemClickListener<ZJMindTreeBeanEve>() {
                @Override
                public void onItemClick(int type, ZJMindTreeBeanEve item, View view) {
                    String pathId = getCacheKey();
                    // Descends through first children while the node is type 0 and has children. A
                    // chapter whose first path leads to a mind-map node opens that node, and a
                    // type 0 node with no children opens itself.
                    while (item.type == 0 && !CollectionChecker.isEmpty(item.children)){
                        item = (ZJMindTreeBeanEve) item.getChildren().get(0);
                    }
                    ZJMindMapActivity.startWithDefaults(getContext(), item, mindTree, pathId);
                    EventLogger.logEventWithId(60010810L);
                }
            };
        }

        binding.treeView.setAdapter(mindAdapter);
    }

    public final void loadMindTree() {
        MindMapApi.getApi().getMindTree(courseId, 0).map(new Function<BaseRsp<ZJMindTreeBean>, BaseRsp<ZJMindTreeBean>>() {
            @Override
            public BaseRsp<ZJMindTreeBean> apply(BaseRsp<ZJMindTreeBean> baseRsp) throws Exception {
                // Only a response with code 1 is linked; any other code passes through unchanged.
                if (baseRsp.getCode() == 1) {
                    // A placeholder parent shares the top-level list, so top-level nodes also get
                    // a non-null parent.
                    ZJMindTreeBeanEve parent = new ZJMindTreeBeanEve();
                    parent.children = baseRsp.getData().examPointTrees;
                    // Linking runs in map before the switch to the main thread, keeping the
                    // recursive walk off the UI thread.
                    linkTreeNodes(baseRsp.getData().examPointTrees, parent, 0);
                }
                return baseRsp;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiObserverCommon<BaseRsp<ZJMindTreeBean>>(this) {
            @Override
            public void handleData(BaseRsp<ZJMindTreeBean> data) {
                mindTree = data.getData();
                String pathId = getCacheKey();
                // The adapter receives the linked top-level list together with the key used for
                // saving expand state.
                mindAdapter.setData(mindTree.examPointTrees,  pathId);
                mindAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tree is fetched again on every resume.
        loadMindTree();
    }


}
