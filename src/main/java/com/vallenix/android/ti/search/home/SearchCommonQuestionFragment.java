package com.vallenix.android.ti.search.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.ti.R;
import com.vallenix.android.ti.search.home.viewmodel.SearchCommonQuestionViewModel;
import com.vallenix.android.ti.search.home.viewmodel.SearchQuestionByPicViewModel;
import com.vallenix.android.ti.search.model.Question;

import java.util.List;

import unnamed.QuestionCallback;
import unnamed.Router;

/**
 * The question search list. searchType 2 searches by the picture whose path is the search content,
 * any other type by text. The picture-search button opens the camera search.
 */
public class SearchCommonQuestionFragment extends BaseFragment {
    public static final int PAGE_SIZE = 20;

    /** The list of a search on that course: by the text, or (search type 2) by the picture at that path. */
    public static SearchCommonQuestionFragment newInstance(String tiCourse, int searchType, boolean isInitData,
            String searchContent) {
        SearchCommonQuestionFragment fragment = new SearchCommonQuestionFragment();
        Bundle args = new Bundle();
        args.putString("tiCourse", tiCourse);
        args.putInt("searchType", searchType);
        args.putBoolean("isInitData", isInitData);
        args.putString("searchContent", searchContent);
        fragment.setArguments(args);
        return fragment;
    }

    public String tiCourse;
    public int searchType;
    public boolean picSearchEnabled = true;
    public View flPicSearch;
    public TextView resultCountView;
    public LinearLayout questionList;
    public SearchCommonQuestionViewModel commonQuestionViewModel;
    public SearchQuestionByPicViewModel questionByPicViewModel;

    public SearchCommonQuestionViewModel createCommonQuestionViewModel() {
        return new SearchCommonQuestionViewModel();
    }

    public SearchQuestionByPicViewModel createQuestionByPicViewModel() {
        return new SearchQuestionByPicViewModel();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ti_search_common_question_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        tiCourse = args.getString("tiCourse");
        searchType = args.getInt("searchType");
        commonQuestionViewModel = createCommonQuestionViewModel();
        questionByPicViewModel = createQuestionByPicViewModel();
        getViewModel().totalCountData.observe(getViewLifecycleOwner(),
                count -> resultCountView.setText(getString(R.string.ti_search_result_count, count)));
        updatePicSearchVisibility(true);
        flPicSearch.setOnClickListener(this::onViewClicked);
        if (args.getBoolean("isInitData")) {
            search(args.getString("searchContent"));
        }
    }

    /** The view model of this fragment's search type. */
    public SearchCommonQuestionViewModel getViewModel() {
        return searchType == 2 ? questionByPicViewModel : commonQuestionViewModel;
    }

    /** Searches the text (or, for searchType 2, the picture at that path) and shows the first page. */
    public void search(String content) {
        if (searchType == 2) {
            questionByPicViewModel.picPath = content;
        } else {
            commonQuestionViewModel.searchContent = content;
        }
        updatePicSearchVisibility(true);
        getViewModel().loadData(0, PAGE_SIZE, new QuestionCallback<Question>() {
            @Override
            public void onSuccess(List<Question> items) {
                showQuestions(items);
            }

            @Override
            public void onFailure(Throwable e) {
                if (getView() == null) {
                    return;
                }
                questionList.removeAllViews();
                resultCountView.setText("");
                Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showQuestions(List<Question> items) {
        questionList.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView row = new TextView(getContext());
            row.setText(getString(R.string.ti_search_question_row, i + 1));
            questionList.addView(row);
        }
    }

    /** Shows the picture-search button while picSearchEnabled; called as the page opens and as a search starts. */
    public void updatePicSearchVisibility(boolean showLoadingWhenRequestStart) {
        flPicSearch.setVisibility(picSearchEnabled ? View.VISIBLE : View.GONE);
    }

    /** Opens the camera search, which comes back to the picture search result. */
    public void startPicSearch() {
        Router.getInstance().open(this, "/ocr/search/ti");
    }

    public void onViewClicked(View view) {
        if (view == flPicSearch || view.getId() == R.id.iv_pic_search) {
            startPicSearch();
        }
    }
}
