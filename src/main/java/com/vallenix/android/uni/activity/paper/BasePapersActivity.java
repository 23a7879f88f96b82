/*
 * Shows a paged list of papers for the current course and opens a tapped paper in an exercise.
 * onCreate builds the list and adapter, then requests page 0. Each successful page is appended and
 * decides whether a load-more listener asks for the next one. A tap records the paper id in
 * pendingPaperId and routes to the paper's unsubmitted exercise or to a new one built from the
 * subclass's form. When the activity resumes with that id still set, the paper is fetched again
 * and its row replaced.
 */
package com.vallenix.android.uni.activity.paper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.activity.portal.HomeActivity;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.paper.Paper;
import com.vallenix.android.uni.ui.bar.BackBar;
import com.vallenix.android.uni.ui.adapter.PaperListAdapter;

import java.util.List;

import unnamed.AccountManager;
import unnamed.ApiRequest;
import unnamed.AppInitializer;
import unnamed.DialogClickChecker;
import unnamed.LectureRouter;
import unnamed.OnLoadMoreListener;
import unnamed.PaperListRequest;
import unnamed.PaperRequest;
import unnamed.ReceiverBuilder;

public abstract class BasePapersActivity extends BaseCourseActivity {
    @ViewId(R.id.title_bar)
    protected BackBar titleBar;
    @ViewId(R.id.list_view)
    ListViewWithLoadMore listView;
    PaperListAdapter adapter;
    int nextPage;
    /**
     * Id of the last tapped paper, or 0 when no refresh is pending; onResume reloads that paper
     * and clears the id only when the reload succeeds.
     */
    int pendingPaperId;

    @Override
    protected final int getLayoutId() {
        return R.layout.paper_activity_base_papers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initList();
        loadPapers(0);
    }

    protected void initList() {
        adapter = new PaperListAdapter(this);

        // Starts finished with no load-more listener; loadPapers(0) then marks it loading and
        // installs a listener only after a full page comes back.
        listView.setFinished();
        listView.setAdapter(adapter);
        final BasePapersActivity activity = this;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int position,
                                    final long id) {
                AccountManager.getInstance();
                activity.beforeOpenPaper();
                Paper paper = (Paper) adapterView.getItemAtPosition(position);
                // Recorded before routing so onResume can refresh this row when the activity
                // resumes.
                activity.pendingPaperId = paper.getId();
                // An existing but unsubmitted exercise is reopened by its id; otherwise, including
                // when the paper has no exercise, a new one is started from the subclass's form.
                if (paper.getExercise() != null && !paper.getExercise().isSubmitted()) {
                    LectureRouter.open(activity, activity.getCourseId(), paper.getExercise().getId(),
                            activity.getPageSize());
                } else {
                    LectureRouter.open(activity, activity.getCourseId(),
                            activity.createExerciseForm(paper.getId()),
                            activity.getPageSize());
                }
            }
        });
    }

    protected abstract void beforeOpenPaper();

    /**
     * Passed as the last argument to LectureRouter.open; LabelPapersActivity overrides it with 14.
     */
    protected int getPageSize() {
        return 12;
    }

    protected abstract CreateExerciseApi.CreateExerciseForm createExerciseForm(int paperId);

    /**
     * Requests one page and appends it, and its size decides what follows: an empty page finishes
     * the list and leaves nextPage unchanged, fewer than 15 items finish it and advance nextPage,
     * and 15 or more keep it open. For example, page 0 returning 15 papers sets nextPage to 1 and
     * installs a listener that calls loadPapers(1).
     */
    final void loadPapers(final int page) {
        listView.setLoading(true);
        createRequest(page, new ApiRequest.Callback<List<Paper>>() {
            @Override
            public void onSuccess(final List<Paper> papers) {
                PaperListAdapter.prepare(papers);
                adapter.addItems(papers);
                adapter.notifyDataSetChanged();

                if (papers.size() == 0) {
                    listView.setFinished();
                } else if (papers.size() < 15) {
                    listView.setFinished();
                    nextPage = page + 1;
                } else {
                    listView.setLoading(false);
                    nextPage = page + 1;
                }
                // A listener is installed only while the list is still open, and it reads nextPage
                // at the moment it fires.
                if (!listView.isFinished()) {
                    listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            loadPapers(nextPage);
                        }
                    });
                }
            }
        }).execute(this);
    }

    protected abstract PaperListRequest createRequest(int page, ApiRequest.Callback<List<Paper>> callback);

    @Override
    public void onResume() {
        AppInitializer.init();
        super.onResume();
        // Reloads the last tapped paper and swaps it into the adapter; because the id is cleared
        // only on success, a failed reload is tried again on the next resume.
        if (pendingPaperId != 0) {
            int paperId = pendingPaperId;
            new PaperRequest(getCourseId(), paperId) {
                @Override
                protected void onSuccess(Object paper) {
                    pendingPaperId = 0;
                    adapter.updateItem((Paper) paper);
                }
            }.execute(this);
        }
    }

    @Override
    public final ReceiverBuilder createReceiverBuilder() {
        // Subscribes to dialog button clicks so they reach handleIntent.
        return super.createReceiverBuilder().addListener("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // A dialog click is checked against the expired-exercise warning dialog, and every intent,
        // that one included, is then passed on to super.
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker dialogClickChecker = new DialogClickChecker(intent);
            dialogClickChecker.check(this, HomeActivity.ExerciseExpiredWarningDialog.class);
        }
        super.handleIntent(intent);
    }
}
