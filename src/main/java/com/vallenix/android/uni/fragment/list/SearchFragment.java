/*
 * Runs keyword searches over a course selection and shows the results in a list that loads more on
 * scroll. search installs a load-more listener and requests the first batch. loadPage cancels any
 * running request, sends a new one and, on success, appends the results to SearchResultAdapter,
 * whose rows render each snippet with a question-type prefix. The course selection and keyword are
 * kept in arguments and saved state, so a restored fragment repeats its last search. An
 * empty-result tip with the keyword highlighted appears only after a non-empty keyword returns
 * nothing.
 */
package com.vallenix.android.uni.fragment.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.list.SearchActivity;
import com.vallenix.android.uni.data.list.SearchResult;
import com.vallenix.android.uni.fragment.base.BaseFragment;
import com.vallenix.android.uni.ui.UniUbbView;
import com.vallenix.android.uni.ui.list.SearchItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ApiError;
import unnamed.ApiRequest;
import unnamed.BaseListAdapter;
import unnamed.BaseSearchRequest;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.DialogManager;
import unnamed.JsonParser;
import unnamed.LectureRouter;
import unnamed.LoadMoreListener;
import unnamed.Logger;
import unnamed.QuestionTypeUtils;
import unnamed.ReceiverBuilder;
import unnamed.TextHelpers;
import unnamed.UbbRenderHelper;

public class SearchFragment extends BaseFragment implements ReceiverBuilder.Callback {
    @ViewId(R.id.list_view)
    private ListViewWithLoadMore listView;
    /**
     * Holds the results of every loaded page; it is created in onCreate, before setupViews binds
     * it to the list.
     */
    private SearchResultAdapter adapter;
    private SearchActivity.CourseSelection course;
    private String keyword;
    /**
     * The request in flight, kept so the next loadPage can cancel it.
     */
    private BaseSearchRequest searchTask;

    public static SearchFragment newInstance(SearchActivity.CourseSelection course) {
        Bundle bundle = new Bundle();
        bundle.putString("course", JsonParser.toJson(course));
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over arguments. On first creation, the arguments from
        // newInstance carry only the course, so keyword stays null and onActivityCreated runs no
        // search.
        Bundle params = savedInstanceState == null ? getArguments() : savedInstanceState;
        course = JsonParser.fromJson(params.getString("course"), SearchActivity.CourseSelection.class);
        keyword = params.getString("search_keyword");
        adapter = new SearchResultAdapter((FbActivity) getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("course", JsonParser.toJson(course));
        outState.putString("search_keyword", keyword);
    }

    @Override
    protected final View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_fragment_search_result, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A keyword here comes from saved state, and force repeats the search even though it
        // matches the stored keyword.
        if (keyword != null) {
            search(keyword, true);
        }
    }

    @Override
    protected final void setupViews() {
        super.setupViews();
        listView.setAdapter(adapter);
        // Load-more starts out finished, so nothing is requested before the first search.
        listView.finishLoadMore();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchResult searchResult = (SearchResult) adapter.getItem(position);
                LectureRouter.openSearchResult((FbActivity) getActivity(), searchResult);
            }
        });
        updateEmptyView();
    }

    public final void search(final String keyword, boolean force) {
        // A repeat of the current keyword is ignored unless forced.
        if (keyword.equals(this.keyword) && !force) {
            return;
        }
        listView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public final void onLoadMore() {
                // Each later request passes the number of results already held, so after two full
                // batches of 15 the value is 30.
                loadPage(keyword, adapter.getDataCount());
            }
        });
        loadPage(keyword, 0);
        // This is set after loadPage, so the first request for a new keyword still sees the
        // previous keyword in this.keyword.
        this.keyword = keyword;
    }

    public final void resetResults() {
        adapter.clearData();
        adapter.notifyDataSetChanged();
        hideEmptyTip();
    }

    private void loadPage(String keyword, final int page) {
        if (page == 0) {
            // The first page clears old results before the request is sent.
            resetResults();
        }
        listView.setLoading(true);
        ApiRequest.Callback<List<SearchResult>> callback = new ApiRequest.Callback<List<SearchResult>>() {
            @Override
            public final void onSuccess(List<SearchResult> result) {
                if (page == 0) {
                    listView.postReset();
                }
                adapter.appendData(result);
                adapter.notifyDataSetChanged();
                // A batch shorter than 15 counts as the last and stops further loading; a full
                // batch turns load-more back on.
                if (result.size() < 15) {
                    listView.finishLoadMore();
                } else {
                    listView.setLoading(false);
                }
                updateEmptyView();
            }

            @Override
            public final void onFailed(ApiError error) {
                // A failure on any page clears every result shown so far and shows a toast.
                resetResults();
                listView.setLoading(false);
                DensityUtils.toast(R.string.load_data_fail);
            }
        };
        // Only one request is kept at a time; the previous one is cancelled before the new one is
        // built.
        if (searchTask != null) {
            searchTask.cancel();
        }
        searchTask = new BaseSearchRequest.SearchRequest(course.courseIds, keyword, this.keyword, page, callback);
        searchTask.call((FbActivity) getActivity());
    }

    private void updateEmptyView() {
        // The tip appears only when a non-empty keyword yields no rows, so it stays hidden before
        // the first search.
        if (!TextUtils.isEmpty(keyword) && adapter.getCount() == 0) {
            String keyword = this.keyword;
            String infoText = getString(R.string.tip_empty_search_result,
                    new Object[]{keyword});
            // The highlight starts at offset 6 and covers the keyword plus two characters; for the
            // keyword tax it runs from 6 to 11.
            showEmptyTip(Logger.highlight(getActivity(), infoText,
                    R.color.text_search_highlight,
                    6, 6 + keyword.length() + 2), false);
        } else {
            hideEmptyTip();
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        DialogManager.getInstance().setDividerColor(listView, R.color.divider);
    }

    final class SearchResultAdapter extends BaseListAdapter<SearchResult> {
        public SearchResultAdapter(Context c) {
            super(c);
        }

        @Override
        protected final View newView(LayoutInflater inflater, ViewGroup container) {
            return new SearchItem(context);
        }

        @Override
        protected final int getItemViewId() {
            return R.id.view_search_item;
        }

        @Override
        protected final void bindView(int position, View view) {
            SearchItem item = (SearchItem) view;
            SearchResult result = (SearchResult) getItem(position);
            String content = result.getSnippet();
            LinkedList<String> prefixStrings = new LinkedList<String>();
            // Material questions get a fixed label as prefix; every other result is labelled with
            // the name of its question type, after the type tables are prepared.
            if (result.isMaterialQuestion()) {
                prefixStrings.add(0, "\u6750\u6599");
            } else {
                result.getType();
                QuestionTypeUtils.prepare();
                prefixStrings.add(0, Logger.getTypeName(result.getType()));
            }
            StringBuilder prefix = new StringBuilder();
            if (prefixStrings.size() > 0) {
                String joined = CollectionUtils.join(prefixStrings.toArray(new String[]{}), " ");
                // The joined labels are wrapped in parentheses inside an em markup tag and
                // inserted before the snippet.
                prefix.append("[em=@2131427782]")
                        .append("(")
                        .append(joined)
                        .append(")")
                        .append("[/em] ");
                content = Logger.insertPrefix(content, prefix.toString());
            }
            item.contentView.setContent(result.getCourseId(), content);
            List<UniUbbView> views = new ArrayList<UniUbbView>(1);
            views.add(item.contentView);
            // reuse the item's render helper, switching it to this result's course
            int courseId = result.getCourseId();
            // Each row view keeps one render helper, created on the first bind and otherwise
            // switched to this result's course, then reset before it renders the content view at
            // its current text size.
            if (item.renderHelper == null) {
                item.renderHelper = new UbbRenderHelper(courseId);
            } else if (item.renderHelper.courseId != courseId) {
                item.renderHelper.courseId = courseId;
            }
            item.renderHelper.reset();
            item.renderHelper = item.renderHelper;
            item.renderHelper.apply(views, (int) views.get(0).getTextSize());
            // Blank sources hide the source line; otherwise it is formatted and shown. Visibility
            // is set in both branches because row views are reused.
            if (TextHelpers.StringUtils.isBlank(result.getSource())) {
                item.sourceView.setVisibility(View.GONE);
            } else {
                String sourceUbb = Logger.formatSource(result.getSource());
                item.sourceView.setContent(result.getCourseId(), sourceUbb);
                item.sourceView.setVisibility(View.VISIBLE);
            }
        }
    }
}
