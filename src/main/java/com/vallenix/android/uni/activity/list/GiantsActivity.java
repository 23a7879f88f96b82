/*
 * Lists the course's GIANT keypoints as a tree and opens an exercise for a tapped keypoint that
 * has questions. onCreate may first add a header tip about the user's quiz. It then starts a
 * loader whose task keeps the loaded list in the keypoints field, swaps the progress view for the
 * content area while loading, and builds the tree adapter in renderTree. The header and the rows
 * share the tree view, so the scroll position is set with the header in mind. The activity also
 * registers itself for DIALOG_CANCELED through the receiver builder.
 */
package com.vallenix.android.uni.activity.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.common.ui.TransparentProgressView;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.data.course.CourseWithConfig;
import com.vallenix.android.uni.data.profile.Quiz;
import com.vallenix.android.uni.ui.HeaderTipView;
import com.vallenix.android.uni.ui.list.GiantItemView;
import com.vallenix.android.treeview.TreeViewList;

import java.util.List;

import unnamed.AccountManager;
import unnamed.ConfigManager;
import unnamed.CourseManager2;
import unnamed.DensityUtils;
import unnamed.ExerciseReportLoaderTask;
import unnamed.GiantTreeAdapter;
import unnamed.KeypointManager;
import unnamed.LectureRouter;
import unnamed.LoaderConfig;
import unnamed.ReceiverBuilder;
import unnamed.SolutionSource;

public class GiantsActivity extends BaseCourseActivity implements ReceiverBuilder.Listener {
    /**
     * Written and read only through the loader task's setResult and getResult, and handed to the
     * adapter in renderTree.
     */
    List<Keypoint> keypoints;
    HeaderTipView headerTipView;

    @ViewId(R.id.tree_view)
    TreeViewList treeview;
    GiantItemView.OnKeypointClickListener itemListener = new GiantItemView.OnKeypointClickListener() {
        @Override
        public void onKeypointClick(Keypoint keypoint) {
            // A keypoint with a count of zero cannot be practised, so it gets a toast instead of a
            // lecture start.
            if (keypoint.getCount() > 0) {
                LectureRouter.start(GiantsActivity.this, getCourseId(), keypoint, 4);
            } else {
                DensityUtils.showToast(GiantsActivity.this, R.string.tip_cant_exercise_for_outof_range);
            }
        }
    };

    @Override
    protected final int getLayoutId() {
        return R.layout.list_activity_giants;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header tip needs every piece to be present: the tip flag, a quiz with a non-zero id,
        // a course config with properties, the quiz date and a syllabus property. If any of these
        // is missing, tipText ends up null or empty and no header is added.
        if (ConfigManager.getInstance().getConfig().getTipConfig().isShowSubjectTip()) {
            Quiz quiz = AccountManager.getInstance().getUser().getQuiz();
            if (quiz != null && quiz.getId() != 0) {
                CourseWithConfig courseWithConfig = CourseManager2.getInstance().getCourseWithConfig(quiz.getId(), getCourseId());
                String tipText = quiz != null && courseWithConfig != null && courseWithConfig.getProperties() != null ?
                        quiz != null && courseWithConfig != null && courseWithConfig.getProperties() != null
                                ?
                                quiz.getDate() != null && courseWithConfig.getProperties().getProperty("syllabus") != null ? getString(R.string.tip_keypoint_with_quiz, quiz.getDate(), courseWithConfig.getProperties().getProperty("syllabus")) : null
                                : ""
                        : "";
                if (!TextUtils.isEmpty(tipText)) {
                    headerTipView = new HeaderTipView(this);
                    treeview.addHeaderView(headerTipView);
                    headerTipView.setTipText(tipText);
                    // The header was just added ahead of the rows, so selecting position 1 points
                    // the list at the first row below it.
                    treeview.setSelection(1);
                }
            }
        }
        // Uses loader id 5 with savedInstanceState as arguments; the anonymous task keeps its
        // result in the activity's keypoints field rather than in its own state.
        getSupportLoaderManager().initLoader(5, savedInstanceState, new ExerciseReportLoaderTask() {
            @Override
            protected void setResult(Object result) {
                keypoints = (List<Keypoint>) result;
            }

            @Override
            protected Object getResult() {
                return keypoints;
            }

            @Override
            protected Object loadData() throws Exception {
                // The tree comes as question-list keypoints; its rows here are Keypoints, so it is read in that shape.
                return unnamed.JsonParser.getGson().fromJson(unnamed.JsonParser.getGson().toJson(KeypointManager.getInstance().getKeypoints(getCourseId(), SolutionSource.Type.GIANT)),
                        new com.google.gson.reflect.TypeToken<List<Keypoint>>() { }.getType());
            }

            @Override
            protected LoaderConfig getRequestTarget() {
                return loaderConfig;
            }

            @Override
            protected Class<? extends FbProgressDialogFragment> getProgressDialogClass() {
                // Returning null means no progress dialog. The inline progress view is toggled in
                // onLoadStart, onLoadError and renderTree instead.
                return null;
            }

            @Override
            protected void onLoadStart() {
                // The content area is hidden while loading, so the empty tree does not show
                // beneath the progress view.
                DensityUtils.hideView((ViewGroup) findViewById(R.id.container_content));
                DensityUtils.showView((TransparentProgressView) findViewById(R.id.progress));
            }

            @Override
            protected void onLoadError(boolean isShowProgress) {
                // On failure the progress view is removed and the content area is shown again, but
                // no adapter is built here.
                DensityUtils.hideView((TransparentProgressView) findViewById(R.id.progress));
                DensityUtils.showView((ViewGroup) findViewById(R.id.container_content));
            }

            @Override
            protected void renderTree() {
                DensityUtils.hideView((TransparentProgressView) findViewById(R.id.progress));
                DensityUtils.showView((ViewGroup) findViewById(R.id.container_content));
                // A new adapter is built on each render and given the current keypoints list
                // before it is told to refresh.
                GiantTreeAdapter adapter = new GiantTreeAdapter(GiantsActivity.this, itemListener);
                treeview.setAdapter(adapter);
                adapter.setKeypoints(keypoints);
                adapter.notifyDataSetChanged();
                // Repeated here because the selection made in onCreate ran before the tree had any
                // rows.
                if (headerTipView != null) {
                    treeview.setSelection(1);
                }
            }
        });
    }

    @Override
    public final ReceiverBuilder createReceiverBuilder() {
        // Adds this activity as the listener for DIALOG_CANCELED on top of whatever the base
        // builder registers.
        return super.createReceiverBuilder().addListener("DIALOG_CANCELED", this);
    }
}
