/*
 * Shows keypoint extensions as a tree in a TreeViewList. onCreate lets the subclass read its
 * intent arguments through loadArguments, fills the keypoints field from the local cache, then
 * starts a loader whose task fetches fresh data through fetchKeypoints. The task stores and reads
 * results through the shared keypoints field. onLoadFinished shows or hides the empty tip, then
 * binds an ExtensionKeypointTreeAdapter built from that list.
 */
package com.vallenix.android.uni.activity.sikao;

import android.os.Bundle;
import android.view.ViewGroup;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.ui.adapter.ExtensionKeypointTreeAdapter;
import com.vallenix.android.treeview.TreeViewList;

import java.util.List;

import unnamed.ApiError;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.ExerciseReportLoaderTask;
import unnamed.LoaderConfig;
import unnamed.NetworkException;

/**
 * 以树形列表查看扩展考点的Activity.
 */
public abstract class KeypointExtensionTreeActivity extends BaseCourseActivity {

    @ViewId(R.id.tree_view)
    TreeViewList treeView;

    @ViewId(R.id.container_root)
    ViewGroup rootContainer;

    /**
     * Shared between the local cache load and the loader task's setResult and getResult;
     * onLoadFinished renders whatever it holds.
     */
    List<Keypoint> keypoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclass arguments must be read before loadLocalKeypoints, which depends on them.
        loadArguments();
        keypoints = loadLocalKeypoints();
        // Loader id 27 identifies this task within the activity's loader manager, and
        // savedInstanceState is passed as its arguments.
        loaderConfig.getActivity().getSupportLoaderManager().initLoader(
				27, savedInstanceState,
				new ExerciseReportLoaderTask() {

					@SuppressWarnings("unchecked")
					@Override
					protected final void setResult(Object obj) {
						keypoints = (List<Keypoint>) obj;
					}

					@Override
					protected final Object getResult() {
						return keypoints;
					}

					@Override
					protected final Object loadData() throws Exception {
						return fetchKeypoints();
					}

					@Override
					protected final LoaderConfig getLoaderConfig() {
						return loaderConfig;
					}

					@Override
					protected final Class<? extends FbDialogFragment> getDialogClass() {
						return LoadingKeypointExtensionListDialog.class;
					}

					@Override
					protected final void onLoadFinished() {
						KeypointExtensionTreeActivity activity = KeypointExtensionTreeActivity.this;
						List<Keypoint> keypointList = keypoints;
						// An empty result shows the tip yet still sets an adapter over the empty
						// list, replacing any earlier tree.
						if (CollectionUtils.isEmpty(keypointList)) {
				            DensityUtils.showEmptyTip(
				                    activity.rootContainer,
				                    "没有考点扩展");
				        } else {
				            DensityUtils.hideEmptyTip(activity.rootContainer);
				        }
	                    ExtensionKeypointTreeAdapter adapter = 
	                            new ExtensionKeypointTreeAdapter(activity);
	                    adapter.setData(keypointList);
	                    activity.treeView.setAdapter(adapter);
					}
				});
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_keypoint_extend_list;
    }

    protected abstract void loadArguments();

    protected abstract List<Keypoint> loadLocalKeypoints();

    protected abstract List<Keypoint> fetchKeypoints() throws ApiError, NetworkException;

    public static class LoadingKeypointExtensionListDialog extends
			ProgressDialogFragment {

	}
    
}
