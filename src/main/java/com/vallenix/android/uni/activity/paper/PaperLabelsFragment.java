/*
 * Shows the course's paper labels and opens a tapped label through LectureRouter. Loading runs
 * through loader 20 with an ExerciseReportLoaderTask whose callbacks share the labels field.
 * loadData fetches labels from LabelApi, onSuccess stores them, getCachedData hands them back and
 * updateView pushes them into the adapter. showProgress and showContent switch visibility between
 * the list and the layout's progress view.
 */
package com.vallenix.android.uni.activity.paper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.common.ui.TransparentProgressView;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.paper.Label;
import com.vallenix.android.uni.fragment.base.BaseCourseFragment;
import com.vallenix.android.uni.ui.paper.LabelItem;

import java.util.List;

import unnamed.ExerciseReportLoaderTask;
import unnamed.ItemAdapter;
import unnamed.LabelApi;
import unnamed.LectureRouter;
import unnamed.LoaderConfig;
import unnamed.ViewUtils;

public class PaperLabelsFragment extends BaseCourseFragment {
    /**
     * Latest loaded labels, null until the first successful load; also returned to the loader as
     * its cached data.
     */
    List<Label> labels;
    @ViewId(R.id.list_view)
    ListView listView;
    LabelsAdapter adapter;

    @Override
    protected final View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.paper_fragment_paper_labels, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new LabelsAdapter(getActivity());
        listView.setAdapter(adapter);
        final PaperLabelsFragment fragment = this;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Label label = (Label) parent.getItemAtPosition(position);
                LectureRouter.open(fragment.getActivity(), fragment.getCourseId(), label);
            }
        });

        // The saved-state bundle is passed as the loader arguments under id 20.
        getLoaderManager().initLoader(20, savedInstanceState, new ExerciseReportLoaderTask() {
            @Override
            protected void onSuccess(Object data) {
                fragment.labels = (List<Label>) data;
            }

            @Override
            protected Object getCachedData() {
                return fragment.labels;
            }

            @Override
            protected Object loadData() throws Exception {
                return LabelApi.getInstance().getLabels(fragment.getCourseId());
            }

            @Override
            protected LoaderConfig getLoaderConfig() {
                // Hands fragment.loaderConfig to the loader unchanged.
                return fragment.loaderConfig;
            }

            @Override
            protected Class<? extends FbProgressDialogFragment> getDialogClass() {
                // No dialog class is supplied; progress for this list is shown with the in-layout
                // view in showProgress.
                return null;
            }

            @Override
            protected void showContent() {
                ViewUtils.show(fragment.listView);
                // The progress view is looked up in the fragment's root view on each call, so
                // getView() must be non-null when this runs.
                ViewUtils.hide((TransparentProgressView) fragment.getView().findViewById(R.id.progress));
            }

            @Override
            protected void showProgress(boolean cancellable) {
                ViewUtils.show((TransparentProgressView) fragment.getView().findViewById(R.id.progress));
                ViewUtils.hide(fragment.listView);
            }

            @Override
            protected void updateView() {
                // Replaces the adapter's items with the stored labels and redraws the list.
                fragment.adapter.setItems(fragment.labels);
                fragment.adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Binds each Label to a LabelItem row.
     */
    final class LabelsAdapter extends ItemAdapter<Label> {
        private PaperLabelsFragment fragment;

        public LabelsAdapter(Context context) {
            super(context);
            fragment = PaperLabelsFragment.this;
        }

        @Override
        protected final View createView(LayoutInflater inflater, ViewGroup root) {
            // Rows are built in code as LabelItem, so the inflater and root go unused.
            return new LabelItem(fragment.getActivity());
        }

        @Override
        protected final int getItemViewId() {
            return R.id.view_label_item;
        }

        @Override
        protected final void bindView(int position, View view) {
            LabelItem labelItem = (LabelItem) view;
            Label label = (Label) getItem(position);
            labelItem.titleView.setText(label.getName());
            // Difficulty and paper count both come from the label's meta and are formatted into
            // string resources.
            labelItem.difficultyView.setText(labelItem.getContext().getString(R.string.paper_label_desc,
                    label.getLabelMeta().getDifficulty()));
            labelItem.countView.setText(labelItem.getContext().getString(R.string.paper_count,
                    label.getLabelMeta().getPaperCount()));
        }
    }
}
