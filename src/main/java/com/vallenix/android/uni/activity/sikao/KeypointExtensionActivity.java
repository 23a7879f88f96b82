/*
 * Shows the extensions of a single keypoint as a list under a header that holds the keypoint's
 * name. onCreate first lets the subclass read its arguments through loadKeypoint, fills the
 * keypoints field from the local cache and builds the header. It then starts a loader whose task
 * fetches fresh data through the subclass's fetchKeypoints. The task writes and reads results
 * through the shared keypoints field, and onLoadFinished turns that field into an empty tip or a
 * KeypointDetailAdapter bound to the list view. Subclasses only decide where the keypoints come
 * from.
 */
package com.vallenix.android.uni.activity.sikao;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.data.list.QKeypoint;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.ui.adapter.KeypointExtensionDetailItemView;

import java.util.List;

import unnamed.ApiError;
import unnamed.BaseListAdapter;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.DialogManager;
import unnamed.ExerciseReportLoaderTask;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.LoaderConfig;
import unnamed.Logger;
import unnamed.NetworkException;

/**
 * 查看扩展考点的Activity.
 */
public abstract class KeypointExtensionActivity extends BaseCourseActivity {
	
	/**
	 * Root view that receives the empty tip when no extensions are loaded.
	 */
	@ViewId(R.id.container_root)
	ViewGroup rootContainer;
	
	@ViewId(R.id.list_view)
	ListView listView;
	/**
	 * Assigned only in onCreate, so it is null before that point, which applyTheme checks for.
	 */
	private TextView headerView;
	
	/**
	 * Parsed from the "keypoint" JSON extra in loadKeypoint; its name labels the header and its id
	 * is passed on by subclasses when loading.
	 */
	QKeypoint keypoint;
	
	/**
	 * Shared result slot: it first holds the local cache, then whatever the loader task stores
	 * through setResult, and onLoadFinished renders it from here.
	 */
	List<Keypoint> keypoints;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before loadLocalKeypoints and the header setup, which read keypoint and any
		// arguments the subclass adds.
		loadKeypoint();
		
		keypoints = loadLocalKeypoints();
		
		headerView = new TextView(this);
        headerView.setTextColor(getResources().getColor(R.color.text_list_label));
        headerView.setTextSize(15F);
        headerView.setText(keypoint.getName());
        // White is only the initial background; applyTheme paints the header with bg_header_tip
        // whenever it runs after this point.
        DialogManager.getInstance().setBackgroundColor((View)headerView, android.R.color.white);
        int hpadding = DensityUtils.dp2px(10);
        int vpadding = DensityUtils.dp2px(15);
        headerView.setPadding(hpadding, vpadding, hpadding, vpadding);
        // The header is added here, before setAdapter, which happens only in onLoadFinished;
        // ListView on older platforms requires headers to be added before an adapter is set.
        listView.addHeaderView(headerView);
		
		// Loader id 28 identifies this task within the activity's loader manager, and
		// savedInstanceState is passed as its arguments.
		loaderConfig.getActivity().getSupportLoaderManager().initLoader(
				28, savedInstanceState,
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
						// Delegates to the subclass's network fetch; ApiError and NetworkException
						// propagate into the task.
						return fetchKeypoints();
					}

					@Override
					protected final LoaderConfig getLoaderConfig() {
						return loaderConfig;
					}

					@Override
					protected final Class<? extends FbDialogFragment> getDialogClass() {
						return LoadingKeypointExtensionDialog.class;
					}

					@Override
					protected final void onLoadFinished() {
						KeypointExtensionActivity activity = KeypointExtensionActivity.this;
						List<Keypoint> keypointList = keypoints;
						// An empty result shows the "没有考点扩展" tip but still installs an adapter, so
						// any earlier list is replaced by an empty one.
						if (CollectionUtils.isEmpty(keypointList)) {
				            DensityUtils.showEmptyTip(
				                    activity.rootContainer,
				                    "没有考点扩展");
				        } else {
				            DensityUtils.hideEmptyTip(activity.rootContainer);
				        }
					    // A new adapter is built on each finished load rather than updating an
					    // existing one.
					    KeypointDetailAdapter adapter = activity.new KeypointDetailAdapter(activity);
	                    adapter.setData(keypointList);
	                    activity.listView.setAdapter(adapter);
					}
				});
	}
	
	/**
	 * Reads the keypoint from the "keypoint" JSON extra; on a parse error the error is logged and
	 * the activity finishes. Subclasses that override this call super first and then read their
	 * own extras.
	 */
	protected void loadKeypoint() {
        try {
            String json = getIntent().getStringExtra("keypoint");
            keypoint = JsonParser.parse(json, QKeypoint.class);
        } catch (JsonException e) {
            Logger.logError(this, e);
            finish();
        }
    }

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_keypoint_extension;
	}
	
	protected abstract List<Keypoint> loadLocalKeypoints();
	
	protected abstract List<Keypoint> fetchKeypoints() throws ApiError, NetworkException;

	public static class LoadingKeypointExtensionDialog extends
			ProgressDialogFragment {

	}
	
	/**
	 * Adapter for the list view; each row is a KeypointExtensionDetailItemView showing a
	 * keypoint's name as title and its description as content.
	 */
	final class KeypointDetailAdapter extends BaseListAdapter<Keypoint> {
	
	    private KeypointExtensionActivity activity;
	
	    public KeypointDetailAdapter(Context context) {
	        super(context);
	        activity = KeypointExtensionActivity.this;
	    }
	
	    @Override
	    protected final int getAdapterId() {
	        return R.id.adapter_keypoint_extension_detail;
	    }
	
	    @Override
	    protected final View createView(LayoutInflater inflater, ViewGroup parent) {
	        return new KeypointExtensionDetailItemView(context);
	    }
	
	    @Override
	    protected final void bindView(int position, View view) {
	        KeypointExtensionDetailItemView itemView = (KeypointExtensionDetailItemView)view;
	        int courseId = activity.getCourseId();
	        Keypoint keypoint = (Keypoint) getItem(position);
	        itemView.titleView.setText(keypoint.getName());
	        // The description is UBB markup, rendered with the activity's course id.
	        itemView.contentView.setUbbWithId(courseId, keypoint.getDesc());
	    }
	}

	protected final int getBackgroundColorId() {
		return R.color.bg_keypoint_extenstion;
	}
	
	@Override
	public final void applyTheme() {
	    super.applyTheme();
	    // The divider colour is reapplied on each theme application, alongside the base theme.
	    DialogManager.getInstance().setDividerColor(listView, R.color.divider);
	    if (headerView != null) {
	    	DialogManager.getInstance().setBackgroundColor((View)headerView, R.color.bg_header_tip);
	    }
	}
	
}
