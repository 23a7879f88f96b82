/*
 * Runs a keyword search over the current quiz's courses, with one SearchFragment page per course
 * group. onCreate builds the groups, putting an all-courses group first when there is more than
 * one course. It attaches a pager with swiping turned off and adds a course selector that moves
 * the pager and re-runs the current keyword. The search key, the action button and course
 * selection all hide the keyboard and call search on the fragment at courseIndex. The action
 * button acts as cancel whenever the trimmed input is empty, and courseIndex survives recreation
 * through the saved state.
 */
package com.vallenix.android.uni.activity.list;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.course.Course;
import com.vallenix.android.uni.data.course.CourseWithConfig;
import com.vallenix.android.uni.fragment.list.SearchFragment;
import com.vallenix.android.uni.ui.list.SearchCourseSelectView;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.BaseFragmentAdapter;
import unnamed.ConfigManager;
import unnamed.CourseManager2;
import unnamed.DensityUtils;
import unnamed.Logger;

public class SearchActivity extends BaseActivity {
    private static Course allCourse = new Course();

    static {
        allCourse.setName("全部");
        allCourse.setId(ConfigManager.getInstance().getQuiz().getId());
    }

    @ViewId(R.id.container_course)
    private ViewGroup courseContainer;

    @ViewId(R.id.text_input)
    EditText inputView;

    @ViewId(R.id.pager)
    FbViewPager viewPager;
    SearchPagerAdapter pagerAdapter;

    @ViewId(R.id.text_tip)
    TextView tipView;

    @ViewId(R.id.image_delete)
    private View deleteAllView;

    @ViewId(R.id.btn_action)
    TextView actionView;

    /**
     * One selectable search scope: either a single course id with its name, or all course ids
     * under the fixed name used for the all group.
     */
    public static class CourseSelection {
        public int[] courseIds;
        public String courseName;

        public CourseSelection(CourseWithConfig course) {
            this.courseIds = new int[]{course.getId()};
            this.courseName = course.getName();
        }

        /**
         * For courses with ids 11, 12 and 13, courseIds becomes {11, 12, 13}; an empty input array
         * gives an empty id list.
         */
        public CourseSelection(CourseWithConfig[] courses) {
            this.courseIds = new int[courses.length];
            for (int i = 0; i < courses.length; i++) {
                this.courseIds[i] = courses[i].getId();
            }
            this.courseName = "全部";
        }

        public CourseSelection() {
        }
    }

    /**
     * Index into courseGroups and the pager page that searches go to; it is restored from saved
     * state before the selector is built.
     */
    int courseIndex;
    private CourseSelection[] courseGroups;
    private SearchCourseSelectView.OnCourseSelectListener courseSelectListener = new SearchCourseSelectView.OnCourseSelectListener() {
        @Override
        public void onCourseSelected(int index) {
            // Stored before the pager moves, so the findFragment call below looks up the newly
            // chosen page.
            courseIndex = index;

            String keyword = getKeyword();
            viewPager.setCurrentItem(index);
            // An empty keyword only switches pages; a non-empty one is searched again in the new
            // scope.
            if (!TextUtils.isEmpty(keyword)) {
                Logger.hideSoftInput(SearchActivity.this, inputView);

                // Null when the pager has not yet produced a fragment for that page, in which case
                // nothing is searched.
                SearchFragment fragment = (SearchFragment) pagerAdapter.findFragment(viewPager, courseIndex);
                if (fragment != null) {
                    if (tipView.getVisibility() == View.VISIBLE) {
                        tipView.setVisibility(View.GONE);
                    }
                    fragment.search(keyword, false);
                }
            }
        }
    };

    public SearchActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            courseIndex = savedInstanceState.getInt("course_index");
        }
        int quizId = AccountManager.getInstance().getQuizId();
        CourseWithConfig[] courses = CourseManager2.getInstance().getCourses(quizId);
        if (courses == null) {
            courses = new CourseWithConfig[]{};
        }
        // With one course there is only its own group. Otherwise group 0 covers all courses and
        // course i sits at index i + 1, so 3 courses give 4 groups. No courses falls into the else
        // branch and gives a single all group holding no ids.
        if (courses.length == 1) {
            courseGroups = new CourseSelection[]{
                    new CourseSelection(courses[0])
            };
        } else {
            courseGroups = new CourseSelection[courses.length + 1];
            courseGroups[0] = new CourseSelection(courses);
            for (int i = 0; i < courses.length; i++) {
                courseGroups[i + 1] = new CourseSelection(courses[i]);
            }
        }

        pagerAdapter = new SearchPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Swiping is disabled, so pages change only through the course selector.
        viewPager.setPagingEnabled(false);

        CourseWithConfig[] allCourse = CourseManager2.getInstance().getCourseConfigs(AccountManager.getInstance()
                .getQuizId());
        // This second lookup decides whether the selector is shown. When it yields null the
        // activity closes before any input listeners are attached, although the adapter is already
        // set.
        if (allCourse == null) {
            finish();
            return;
        }


        // A single course leaves nothing to choose between, so the selector row is hidden.
        if (allCourse.length == 1) {
            courseContainer.setVisibility(View.GONE);
        } else {
            courseContainer.setVisibility(View.VISIBLE);
            SearchCourseSelectView selectView = new SearchCourseSelectView(SearchActivity.this, courseSelectListener);
            selectView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // courseIndex is passed so that a recreated activity reselects the saved group.
            selectView.setCourseGroups(courseGroups, courseIndex);
            courseContainer.addView(selectView);
        }

        inputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Moves the cursor to the end of the text whenever the field gains focus.
                    inputView.setSelection(inputView.getText().length());
                }
            }
        });
        inputView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_UP makes one key press search once, since the key listener also
                // receives the ACTION_DOWN event.
                if (event.getAction() == KeyEvent.ACTION_UP &&
                        (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    String keyword = getKeyword();
                    if (TextUtils.isEmpty(keyword)) {
                        DensityUtils.showToast(R.string.tip_empty_search_keyword);
                    } else {
                        Logger.hideSoftInput(SearchActivity.this, inputView);

                        SearchFragment fragment = (SearchFragment) pagerAdapter.findFragment(viewPager, courseIndex);
                        if (fragment != null) {
                            if (tipView.getVisibility() == View.VISIBLE) {
                                tipView.setVisibility(View.GONE);
                            }
                            fragment.search(keyword, true);
                        }
                    }
                    // The search and enter keys are consumed on ACTION_UP whether or not a search
                    // ran; all other keys fall through.
                    return true;
                }
                return false;
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                // Keeps the action label and the clear icon in step with the trimmed text after
                // each edit.
                updateActionButton(input);
            }
        });
        // Sets the initial state, since the watcher fires only on later edits.
        updateActionButton(getKeyword());

        deleteAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers the watcher, which switches the button back to cancel
                // and hides this icon.
                inputView.setText("");
            }
        });

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent(getBaseContext(), "fb_my_cancel_search");
                // The label decides the mode. updateActionButton shows cancel only for empty
                // trimmed input, so the search branch runs with a non-empty keyword.
                if (actionView.getText().equals(getString(com.vallenix.pdfrender.R.string.cancel))) {
                    onBackPressed();
                } else {
                    String keyword = getKeyword();
                    Logger.hideSoftInput(SearchActivity.this, inputView);

                    SearchFragment fragment = (SearchFragment) pagerAdapter.findFragment(viewPager, courseIndex);
                    if (fragment != null) {
                        if (tipView.getVisibility() == View.VISIBLE) {
                            tipView.setVisibility(View.GONE);
                        }
                        fragment.search(keyword, true);
                    }
                }
            }
        });

        if (ConfigManager.getInstance().getConfig().getTipConfig().isShowSearchTip()) {
            tipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("course_index", courseIndex);
    }

    /**
     * Trimmed, so input made only of spaces counts as empty for the action button and for every
     * search.
     */
    final String getKeyword() {
        return inputView.getText().toString().trim();
    }

    private void updateActionButton(String input) {
        if (TextUtils.isEmpty(input)) {
            actionView.setText(com.vallenix.pdfrender.R.string.cancel);
            deleteAllView.setVisibility(View.GONE);
        } else {
            actionView.setText(com.vallenix.pdfrender.R.string.search);
            deleteAllView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.list_activity_search;
    }

    final class SearchPagerAdapter extends BaseFragmentAdapter {

        private SearchActivity activity;

        public SearchPagerAdapter() {
            super(getSupportFragmentManager());
            this.activity = SearchActivity.this;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new SearchFragment bound to the group at the same index, so page
            // order follows courseGroups.
            return SearchFragment.newInstance(activity.courseGroups[position]);
        }

        @Override
        public int getCount() {
            return activity.courseGroups.length;
        }
    }

    protected final int getThemeColorId() {
        return R.color.bg_search;
    }
}
