package com.vallenix.android.ti.paperlist.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.tiku.common.paper.data.Paper;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.paging2.PagingFooterAdapter;
import com.vallenix.android.question.common.pdf.PdfInfo;
import com.vallenix.android.ti.R;
import com.vallenix.android.ti.paperlist.data.ExerciseInfo;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.ExercisePdfRequest;
import unnamed.PagedRecyclerAdapter;
import unnamed.PaperHelper;
import unnamed.PaperListAdapter;
import unnamed.PdfLoader;
import unnamed.PdfOpener;

/**
 * The papers of one course of a question bank (arguments tiCoursePrefix, tiCourseId), page by
 * page: the first page on open and on pull to refresh, the next when the list is scrolled to its
 * end, until a page comes back short. A tap opens a paper to answer; a long press picks a paper,
 * whose download button downloads its PDF and opens it.
 */
public class PapersFragment extends FbFragment {

    /** The papers service of the question bank. */
    interface Service {
        @GET("courses/{courseId}/papers")
        Observable<List<Paper>> getPapers(@Path("courseId") int courseId, @Query("page") int page,
                                          @Query("pageSize") int pageSize);
    }

    /** The size of the pages that the server sends; a shorter page is the last. */
    public static final int PAGE_SIZE = 15;

    public RecyclerView recyclerView;
    public PaperListAdapter papersAdapter;
    public String tiCoursePrefix;
    public int tiCourseId;
    /** The next page to load, from 0. */
    public int nextPage = 0;
    public boolean loading = false;
    public boolean hasMore = true;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            tiCoursePrefix = args.getString("tiCoursePrefix");
            tiCourseId = args.getInt("tiCourseId");
        }
        View view = inflater.inflate(R.layout.ti_papers_fragment, container, false);
        recyclerView = view.findViewById(R.id.ti_papers_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        papersAdapter = new PaperListAdapter(tiCoursePrefix,
                new PagedRecyclerAdapter.AdapterConfig(new PagingFooterAdapter.DefaultFooterViewFactory(),
                        unused -> loadPage(true), unused -> loadPage(false)),
                new PapersViewHolder.OnPaperLongClickListener() {
                    @Override
                    public boolean onItemLongClick(int position) {
                        papersAdapter.setSelectedPosition(position);
                        papersAdapter.notifyDataSetChanged();
                        return true;
                    }

                    @Override
                    public void onItemClick(Paper paper) {
                        // While picking a paper, a tap opens none; with one picked, it drops it.
                        if (papersAdapter.hasSelection()) {
                            papersAdapter.setSelectedPosition(-1);
                            papersAdapter.notifyDataSetChanged();
                        } else if (!papersAdapter.isSelectionPending()) {
                            PaperHelper.openExercise(getActivity(), tiCoursePrefix, 0, paper.getId(), 0);
                        }
                    }

                    @Override
                    public void onDownloadClick(Paper paper) {
                        downloadPdf(paper);
                    }
                });
        recyclerView.setAdapter(papersAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadPage(false);
                }
            }
        });
        PtrFrameLayout pullRefresh = view.findViewById(R.id.pull_refresh_container);
        pullRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadPage(true);
            }
        });
        loadPage(true);
        return view;
    }

    /** Loads the first page again (init) or the next one, unless a load is running or none is left. */
    public void loadPage(final boolean init) {
        if (loading || (!init && !hasMore)) {
            return;
        }
        loading = true;
        final int page = init ? 0 : nextPage;
        ApiServiceFactory.getInstance().create(ApiUrls.baseUrlOf(tiCoursePrefix), Service.class)
                .getPapers(tiCourseId, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(papers -> {
                    loading = false;
                    finishRefresh();
                    papersAdapter.addPage(papers, init);
                    nextPage = page + 1;
                    hasMore = papers.size() >= PAGE_SIZE;
                }, e -> {
                    loading = false;
                    finishRefresh();
                });
    }

    /**
     * Asks for the exercise of the paper's PDF once (kept in the adapter's exerciseInfoMap), then
     * downloads the PDF into the paper's file and opens it.
     */
    public void downloadPdf(final Paper paper) {
        ExerciseInfo known = papersAdapter.getExerciseInfoMap().get(paper);
        Observable<ExerciseInfo> info = known != null ? Observable.just(known)
                : Observable.fromCallable(() -> new ExercisePdfRequest(tiCoursePrefix, paper.getId()).syncCall(null));
        info.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exerciseInfo -> {
                    papersAdapter.getExerciseInfoMap().put(paper, exerciseInfo);
                    PdfLoader.load(getContext(), new PdfInfo.DownloadInfo(PdfInfo.PDF_TYPE.EXERCISE_QUESTION,
                            tiCoursePrefix, paper.getName(), paper.getDestPath(tiCoursePrefix),
                            paper.getDownloadUrl(tiCoursePrefix, exerciseInfo.getExerciseId())), pdfInfo -> {
                        papersAdapter.notifyDataSetChanged();
                        if (getActivity() != null) {
                            PdfOpener.open(getActivity(), pdfInfo.getLocalPath());
                        }
                    });
                    papersAdapter.notifyDataSetChanged();
                }, e -> {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void finishRefresh() {
        View view = getView();
        PtrFrameLayout pullRefresh = view == null ? null : view.findViewById(R.id.pull_refresh_container);
        if (pullRefresh != null && pullRefresh.isRefreshing()) {
            pullRefresh.refreshComplete();
        }
    }
}
