/*
 * Fragment version of the paged paper list. Once the host activity exists it builds the adapter,
 * loads page 0 and appends further pages through the load-more listener with the same 15-item
 * rule. A tap stores the paper id in selectedPaperId and hands the paper to openPaper(Paper),
 * which routes to its unsubmitted exercise or to a new paper exercise. On resume a stored id goes
 * to openPaper(int), which fetches the paper, replaces its row and clears the id on success.
 * Subclasses supply the list request and may override either openPaper overload.
 */
package com.vallenix.android.uni.activity.paper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.portal.HomeActivity;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.paper.Paper;
import com.vallenix.android.uni.fragment.base.BaseCourseFragment;
import com.vallenix.android.uni.ui.adapter.PaperListAdapter;

import java.util.List;

import unnamed.AccountManager;
import unnamed.ApiRequest;
import unnamed.DialogClickChecker;
import unnamed.LectureRouter;
import unnamed.OnLoadMoreListener;
import unnamed.PaperListRequest;
import unnamed.PaperRequest;
import unnamed.ReceiverBuilder;

public abstract class BasePapersFragment extends BaseCourseFragment {
    @ViewId(R.id.list_view)
    ListViewWithLoadMore listView;
    protected PaperListAdapter adapter;
    /**
     * Id of the last tapped paper, or 0 when nothing waits to be refreshed; it is protected so
     * that subclass refresh requests can clear it.
     */
    protected int selectedPaperId;
    int nextPage;

    @Override
    protected final View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.paper_fragment_base_papers, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new PaperListAdapter(getActivity());

        // Stays finished until loadPapers(0) marks it loading.
        listView.setFinished();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int position,
                                    final long id) {
                if (shouldClearSelection()) {
                    AccountManager.getInstance();
                }

                Paper paper = (Paper) adapterView.getItemAtPosition(position);
                // Stored before opening so onResume can refresh this row afterwards.
                selectedPaperId = paper.getId();
                openPaper(paper);
            }
        });

        loadPapers(0);
    }

    /**
     * Subclasses may return false; the result only decides whether the click handler makes the
     * AccountManager call.
     */
    protected boolean shouldClearSelection() {
        return true;
    }

    /**
     * An empty page finishes the list without advancing nextPage. Under 15 items it finishes the
     * list and advances nextPage, and 15 or more keep loading open. For example, page 2 returning
     * 7 papers sets nextPage to 3 and finishes the list, so no listener is installed.
     */
    private void loadPapers(final int page) {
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
                if (!listView.isFinished()) {
                    listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            loadPapers(nextPage);
                        }
                    });
                }
            }
        }).execute((FbActivity) getActivity());
    }

    protected abstract PaperListRequest createRequest(int page, ApiRequest.Callback<List<Paper>> callback);

    @Override
    public void onResume() {
        super.onResume();
        // A non-zero id means a paper was opened from this list, so its row is refreshed.
        if (selectedPaperId != 0) {
            openPaper(selectedPaperId);
        }
    }

    /**
     * Reloads one paper and swaps it into the adapter. The id stays set unless the request
     * succeeds, so the next onResume tries again.
     */
    protected void openPaper(int paperId) {
        new PaperRequest(getCourseId(), paperId) {
            @Override
            protected void onSuccess(Object paper) {
                selectedPaperId = 0;
                adapter.updateItem((Paper) paper);
            }
        }.execute((FbActivity) getActivity());
    }

    protected void openPaper(Paper paper) {
        // An existing unsubmitted exercise is reopened by id with -1 as the last argument;
        // otherwise a new paper exercise form is built from the paper id.
        if (paper.getExercise() != null && !paper.getExercise().isSubmitted()) {
            LectureRouter.open(getActivity(), getCourseId(), paper.getExercise().getId(), -1);
        } else {
            LectureRouter.open(getActivity(), getCourseId(),
                    CreateExerciseApi.ExerciseFormApi.createPaperForm(paper.getId()));
        }
    }

    @Override
    public final ReceiverBuilder getBroadcastFilter() {
        // Registers for dialog button clicks so they reach handleIntent.
        return super.getBroadcastFilter().addListener("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Dialog clicks never reach super.handleIntent: a true check returns at once and a false
        // one falls through to the end. Only other actions go to super.
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker dialogClickChecker = new DialogClickChecker(intent);
            if (dialogClickChecker.check((FbActivity) getActivity(), HomeActivity.ExerciseExpiredWarningDialog.class)) {
                return; // interrupt
            }
        } else {
            super.handleIntent(intent);
        }
    }
}
