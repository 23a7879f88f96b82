/*
 * Looks up lectures on sale by keyword. onCreate finds the views and starts loading the courses,
 * and onDataLoaded then picks the course that searches go to and enables the input. Pressing the
 * keyboard's search key sends the trimmed text to search. The results replace the rows in the
 * list, and each row opens the detail route of its lecture. The courses list and currentCourse are
 * the state that these steps share.
 */
package com.vallenix.android.ke.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.ke.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.LectureSPUApi;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;

/**
 * Searches the lectures on sale: loads the lecture courses, then searches the first of
 * {@link #courses} (as {@link #onDataLoaded()} leaves them) for the keyword typed; a result opens
 * its SPU detail.
 */
public class SearchLectureActivity extends BaseActivity {

    /** The lecture courses; a page may cut them down in {@link #onDataLoaded()} before they show. */
    public final List<LectureCourse> courses = new ArrayList<>();
    /**
     * Set only in onDataLoaded. It stays null while the list is empty, which disables the input
     * and makes search return at once.
     */
    public LectureCourse currentCourse;

    public EditText searchInput;
    public TextView courseView;
    public LinearLayout resultContainer;
    public TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.ke_search_lecture_activity;
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        searchInput = findViewById(R.id.search_input);
        courseView = findViewById(R.id.search_course);
        resultContainer = findViewById(R.id.search_result_list);
        emptyView = findViewById(R.id.search_empty);
        findViewById(R.id.search_back).setOnClickListener(v -> onBackPressed());
        // Only the search action starts a query and returning true consumes it; other actions
        // return false so the default handling still runs.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed so a keyword of spaces only becomes empty and search ignores it.
                search(searchInput.getText().toString().trim());
                return true;
            }
            return false;
        });
        // Started after the views are found, because onDataLoaded writes to courseView and
        // searchInput.
        loadCourses();
    }

    public final void loadCourses() {
        LectureSPUApi.getInstance().getLectureCourses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<List<LectureCourse>>>(this) {
                    @Override
                    public void handleData(BaseRsp<List<LectureCourse>> rsp) {
                        // Cleared first so a reload replaces the list instead of appending. When
                        // the data is null the list stays empty and onDataLoaded still runs, which
                        // disables the input.
                        courses.clear();
                        if (rsp.getData() != null) {
                            courses.addAll(rsp.getData());
                        }
                        onDataLoaded();
                    }
                });
    }

    /** The courses are loaded: the first one is searched. */
    public void onDataLoaded() {
        // With an empty list, currentCourse becomes null, the course label is blank and typing is
        // disabled.
        currentCourse = courses.isEmpty() ? null : courses.get(0);
        courseView.setText(currentCourse == null ? "" : currentCourse.getShortName());
        searchInput.setEnabled(currentCourse != null);
    }

    /** Searches the current course; an empty keyword or no course searches nothing. */
    public final void search(String keyword) {
        if (currentCourse == null || TextUtils.isEmpty(keyword)) {
            return;
        }
        // Kept in a local so the results and their row routes use the course that was searched,
        // even if currentCourse changes before the reply arrives.
        String prefix = currentCourse.getPrefix();
        LectureSPUApi.getInstance().search(prefix, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<List<Lecture>>>(this) {
                    @Override
                    public void handleData(BaseRsp<List<Lecture>> rsp) {
                        // Null data is passed on, and showResults treats it as empty.
                        showResults(prefix, rsp.getData());
                    }
                });
    }

    public final void showResults(String prefix, List<Lecture> lectures) {
        // Old rows go first, so each search replaces the last one and an empty result leaves only
        // the empty view.
        resultContainer.removeAllViews();
        boolean empty = lectures == null || lectures.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        for (Lecture lecture : lectures) {
            // Inflated without attaching so it takes the container's layout params; it is added at
            // the end of the loop. The cast needs the item layout's root to be a TextView.
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.ke_search_lecture_item, resultContainer, false);
            item.setText(lecture.getTitle());
            // With prefix "abc" and id 12, the route is "/abc/lecturespus/detail/12".
            item.setOnClickListener(v -> Router.getInstance().open(this,
                    String.format("/%s/lecturespus/detail/%s", prefix, lecture.getId())));
            resultContainer.addView(item);
        }
    }
}
