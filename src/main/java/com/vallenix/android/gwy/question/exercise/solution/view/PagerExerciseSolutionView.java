/*
 * Shows one solution page per question id in a ViewPager, with a text line giving the current page
 * out of the total. The constructor inflates the layout and finds the pager and the index text.
 * render copies the ids and installs a fragment adapter that builds each page on demand. It also
 * keeps the index text in step with page changes. Each page's fragment gets its shared arguments
 * from createSolutionFragment and then its own question id in getItem, so an override of
 * createSolutionFragment must return a fragment whose arguments are already set.
 */
package com.vallenix.android.gwy.question.exercise.solution.view;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.gwy.question.common.BaseSolutionFragment;
import com.vallenix.android.kuaiji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The solution pages of an exercise: one {@link BaseSolutionFragment} a question, with the page
 * number over them ("2/5").
 */
public class PagerExerciseSolutionView extends FrameLayout {

    public final BaseActivity activity;
    public final ViewPager viewPager;
    public final TextView indexView;

    public PagerExerciseSolutionView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.gwy_solution_pager_view, this, true);
        viewPager = findViewById(R.id.solution_pager);
        indexView = findViewById(R.id.solution_index);
    }

    /** Shows a page for each question, in order. */
    public void render(String tiCourse, long exerciseId, String sheetId, List<Long> questionIds,
                       boolean showLabelTips, boolean excludeTikuSolution) {
        // The adapter reads this copy for both its count and its ids, so later changes to the
        // caller's list do not change the pages.
        final List<Long> ids = new ArrayList<>(questionIds);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed;
        // the pages next to it are kept but only started.
        viewPager.setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                BaseSolutionFragment fragment = createSolutionFragment(tiCourse, exerciseId, sheetId, showLabelTips,
                        excludeTikuSolution);
                // getArguments() is non-null only because createSolutionFragment set them; the id
                // for this position is added on top of the shared arguments.
                fragment.getArguments().putLong(BaseSolutionFragment.ARG_QUESTION_ID, ids.get(position));
                return fragment;
            }

            @Override
            public int getCount() {
                return ids.size();
            }
        });
        // Positions are zero-based; each page change rewrites the index text from the copied
        // list's size.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position, ids.size());
            }
        });
        // A new adapter opens at page 0, so the index starts at the first page; with no ids the
        // text is empty.
        showIndex(0, ids.size());
    }

    /**
     * For example, position 1 with count 5 shows "2/5"; a count of 0 clears the text instead of
     * showing "1/0".
     */
    public void showIndex(int position, int count) {
        indexView.setText(count == 0 ? "" : String.format("%d/%d", position + 1, count));
    }

    /** The page of one question; its question id is added to its arguments. */
    public BaseSolutionFragment createSolutionFragment(String tiCourse, long exerciseId, String sheetId,
                                                       boolean showLabelTips, boolean excludeTikuSolution) {
        BaseSolutionFragment fragment = new BaseSolutionFragment();
        fragment.setArguments(BaseSolutionFragment.createArguments(tiCourse, exerciseId, sheetId, showLabelTips,
                excludeTikuSolution));
        return fragment;
    }
}
