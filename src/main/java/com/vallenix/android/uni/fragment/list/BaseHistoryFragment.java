/*
 * Shows a course's keypoint history as a collapsible tree, with subclasses choosing the history
 * type, loader id, empty tip and click action. onActivityCreated starts the loader. loadData
 * fetches keypoints and prunes empty or hidden nodes at every level. onDataLoaded passes the
 * result to showKeypoints, which builds a fresh adapter and restores tree expansion under a key
 * made from the category key, course id and categoryId. Subclasses set needRefresh from
 * broadcasts, and onResume then calls reload, which drops the cached list and restarts the loader.
 */
package com.vallenix.android.uni.fragment.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.data.list.QKeypoint;
import com.vallenix.android.uni.fragment.base.BaseCourseFragment;
import com.vallenix.android.uni.ui.list.HistoryItemView;
import com.vallenix.android.treeview.PinnedSectionTreeViewList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.ExerciseReportLoaderTask;
import unnamed.HistoryTreeAdapter;
import unnamed.KeypointLogic;
import unnamed.LoaderConfig;
import unnamed.Logger;
import unnamed.LoadingViewUtils;
import unnamed.ReceiverBuilder;
import unnamed.SolutionSource;
import unnamed.TreeViewAdapter;

/**
 * 各种类型的列表页的Fragment基类
 */
public abstract class BaseHistoryFragment extends BaseCourseFragment implements ReceiverBuilder.Callback {
    @ViewId(R.id.tree_view)
    protected PinnedSectionTreeViewList treeView;
    /**
     * Cached result of the last load, read by getCachedData and written by setCachedData; reload
     * sets it to null.
     */
    protected List<QKeypoint> keypoints;
    /**
     * Read from the host activity's intent in onActivityCreated, 0 when absent, and used only
     * inside the expansion-state key.
     */
    private int categoryId;
    private HistoryTreeAdapter adapter = null;
    /**
     * Package-private so subclasses in this package can flag a pending refresh from broadcasts;
     * reload clears it.
     */
    boolean needRefresh;
    /**
     * True from onActivityCreated until the first data is shown; it gates the spinner and stops
     * onResume from reloading before the first load.
     */
    private boolean firstCreate;

    private ExerciseReportLoaderTask<List<QKeypoint>> loaderCallback = new ExerciseReportLoaderTask<List<QKeypoint>>() {
        @Override
        protected final LoaderConfig getLoaderConfig() {
            return loaderConfig;
        }

        @Override
        protected final Class<? extends FbProgressDialogFragment> getProgressDialogClass() {
            return null;
        }

        @Override
        protected final List<QKeypoint> loadData() throws Exception {
            List<QKeypoint> result = KeypointLogic.getInstance().loadHistoryKeypoints(getCourseId(), getHistoryType());
            // filter
            CollectionUtils.Filter<QKeypoint> filter = new CollectionUtils.Filter<QKeypoint>() {
                @Override
                public final boolean accept(QKeypoint keypoint) {
                    return keypoint != null
                            && keypoint.getCount() > 0 && !keypoint.isHidden();
                }
            };
            // Top-level nodes are filtered first, then each survivor's subtree is pruned in place;
            // a parent whose children all go is kept if its own count is positive.
            CollectionUtils.filter(result, filter);
            for (QKeypoint keypoint : result) {
                filterChildren(keypoint, filter);
            }
            return result;
        }

        @Override
        protected final void onLoadStart() {
            hideEmptyTip();
            // The spinner appears only on the first load, so later reloads refresh the tree
            // without it.
            if (firstCreate) {
                String message = "first create ? " + firstCreate;
                Logger.log(this, message);
                LoadingViewUtils.show(loadingView);
            }
        }

        @Override
        protected final void onLoadFinished(boolean success) {
            LoadingViewUtils.hide(loadingView);
            if (!success) {
                showEmptyTip(getString(R.string.empty_tip_failed));
            }
        }

        @Override
        protected final void onDataLoaded() {
            showKeypoints(keypoints);
            firstCreate = false;
        }

        @Override
        protected final List<QKeypoint> getCachedData() {
            return keypoints;
        }

        @Override
        protected final void setCachedData(List<QKeypoint> result) {
            keypoints = result;
        }
    };

    protected abstract int getLoaderId();

    protected abstract String getEmptyTip();

    protected abstract SolutionSource.Type getHistoryType();

    protected abstract void onKeypointClick(QKeypoint keypoint);

    protected String getCategoryKey() {
        return getHistoryType().key;
    }

    @Override
    protected final View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_fragment_history, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstCreate = true;
        categoryId = getActivity().getIntent().getIntExtra("category_id", 0);
        // The loader belongs to the activity's loader manager under the subclass's id, so each
        // history type has its own loader.
        loaderConfig.activity.getSupportLoaderManager().initLoader(getLoaderId(), savedInstanceState, loaderCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume, while the initial load from onActivityCreated is still
        // pending.
        if (!firstCreate && needRefresh) {
            reload();
        }
    }

    protected final void reload() {
        // Clearing the cached list first means getCachedData returns null for the restarted load.
        keypoints = null;
        loaderConfig.activity.getSupportLoaderManager().restartLoader(getLoaderId(), null, loaderCallback);
        needRefresh = false;
    }

    /**
     * Depth-first: each child's subtree is cleaned before the child list is filtered and replaced
     * with a new array. A null children array is left alone. For child counts 3, 0, 5 the middle
     * child is removed and a two-element array is set.
     */
    private void filterChildren(QKeypoint keypoint, CollectionUtils.Filter<QKeypoint> filter) {
        if (keypoint.getChildren() != null) {
            for (QKeypoint child : keypoint.getChildren()) {
                filterChildren(child, filter);
            }
            List<QKeypoint> children = new ArrayList<QKeypoint>(Arrays.asList(keypoint.getChildren()));
            CollectionUtils.filter(children, filter);
            keypoint.setChildren(children.toArray(new QKeypoint[children.size()]));
        }
    }

    protected final void showKeypoints(List<QKeypoint> data) {
        // Empty or null data shows the subclass's empty tip but still installs an empty adapter.
        if (CollectionUtils.isEmpty(data)) {
            showEmptyTip(getEmptyTip());
        } else {
            hideEmptyTip();
        }
        adapter = new HistoryTreeAdapter(getActivity());
        String key = KeypointLogic.buildExpandKey(getCategoryKey(), getCourseId(), categoryId);
        adapter.setData(data, key);
        // Expand and collapse both save the whole adapter's state under the same key, rebuilt when
        // the event fires.
        adapter.treeChangeListener = new TreeViewAdapter.OnTreeChangeListener<Keypoint>() {
            @Override
            public final void onExpand(int position) {
                String key = KeypointLogic.buildExpandKey(getCategoryKey(), getCourseId(), categoryId);
                KeypointLogic.getInstance().saveExpandState(key, adapter);
            }

            @Override
            public final void onCollapse(int position) {
                String key = KeypointLogic.buildExpandKey(getCategoryKey(), getCourseId(), categoryId);
                KeypointLogic.getInstance().saveExpandState(key, adapter);
            }
        };
        treeView.setAdapter(adapter);
        treeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                // Each row is cast to HistoryItemView, and its keypoint goes to the subclass.
                onKeypointClick(((HistoryItemView) view).getKeypoint());
            }
        });
    }
}
