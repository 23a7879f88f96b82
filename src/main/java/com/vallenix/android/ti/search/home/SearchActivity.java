/*
 * Shows a text search over the first course that CourseManager returns. onCreate copies the
 * courses into courseWithConfigs and, when there is at least one, initCourses places a search list
 * for it. The search button then passes the trimmed input to that list. With no courses,
 * questionFragment stays null and the button does nothing.
 */
package com.vallenix.android.ti.search.home;

import android.os.Bundle;
import android.widget.EditText;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.ti.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The question search page: a search box over the search list of the first saved course.
 */
public class SearchActivity extends BaseActivity {
    public final List<CourseWithConfig> courseWithConfigs = new ArrayList<>();
    public SearchCommonQuestionFragment questionFragment;

    /**
     * Overridable factory for the search list; its arguments go straight to newInstance.
     */
    public SearchCommonQuestionFragment createQuestionFragment(String tiCourse, int searchType, boolean isInitData, String searchContent) {
        return SearchCommonQuestionFragment.newInstance(tiCourse, searchType, isInitData, searchContent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ti_search_activity);
        courseWithConfigs.addAll(CourseManager.getInstance().getCourses());
        if (!courseWithConfigs.isEmpty()) {
            initCourses();
        }
        EditText input = findViewById(R.id.search_input);
        findViewById(R.id.search_button).setOnClickListener(v -> {
            if (questionFragment != null) {
                questionFragment.search(input.getText().toString().trim());
            }
        });
    }

    /** Places the search list of the first course of courseWithConfigs. */
    public void initCourses() {
        // Search type 1 is a text search, and isInitData false keeps the list empty until the
        // button is pressed.
        questionFragment = createQuestionFragment(courseWithConfigs.get(0).getPrefix(), 1, false, "");
        // commitNow runs the replace before initCourses returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_content, questionFragment).commitNow();
    }
}
