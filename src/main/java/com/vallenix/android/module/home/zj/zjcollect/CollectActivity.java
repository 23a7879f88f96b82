/*
 * Shows collected items in two tabs, a keypoint exercise list and a card list, and lets the
 * exercise tab toggle an export mode. onCreate shows tab 0 and wires the click handler. Each tab
 * tap runs showTab, which finds or creates the tab's fragment, hides the other collect fragments
 * and shows this one; updateTabs then restyles the headers. The fragments map, exportEnabled and
 * exporting are shared by showTab, the keypoint fragment's selection callback and onClick.
 */
package com.vallenix.android.module.home.zj.zjcollect;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zhaojiao.kpxx.collect.ZJCardCollectFragment;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ti.api.ListCategoriesApi;
import com.vallenix.android.ti.keypointtree.QuestionsKeypointFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventTracker;
import unnamed.CollectionChecker;
import androidx.fragment.app.FragmentTransaction;

@Route("/zj/collect")
public class CollectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Maps tab index to fragment class: 0 is the exercise tab's keypoint list and 1 is the card
     * tab. The class names also serve as fragment tags, and isCollectFragment uses these values to
     * decide which fragments to hide.
     */
    public static final Map<Integer, Class<? extends Fragment>> fragmentClasses = new HashMap<Integer, Class<? extends Fragment>>() {{
        put(0, QuestionsKeypointFragment.class);
        put(1, ZJCardCollectFragment.class);
    }};

    /**
     * Course passed in by the router; it goes into the keypoint fragment's arguments when that
     * fragment is created.
     */
    @RequestParam
    public String tiCourse;

    @BindView
    public TextView viewCardTab;
    @BindView
    public TextView viewExerciseTab;
    @BindView
    public TextView viewTitleRight;
    @BindView
    public View view_back_left;
    @BindView
    public View viewCardBottomer;
    @BindView
    public View viewExerciseBottomer;

    /**
     * exportEnabled mirrors whether the keypoint fragment reports a selection, and it decides
     * whether the export button shows on tab 0. exporting toggles the button label between 导出
     * (export) and 取消 (cancel).
     */
    public boolean exportEnabled = false;
    public boolean exporting;

    /**
     * Maps tab index to the fragment last shown for it. onClick reads entry 0 to refresh the
     * keypoint list.
     */
    public Map<Integer, Fragment> fragments = new HashMap<>();

    public static boolean isCollectFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }

        // Exact class match against the map's values, so a subclass of either fragment does not
        // count.
        return fragmentClasses.containsValue(fragment.getClass());
    }

    public final Class<? extends Fragment> fragmentClassOf(int tab) {
        // Returns null for any tab other than 0 or 1, which makes showTab do nothing.
        return fragmentClasses.get(tab);
    }

    public final void updateTabs(int tab) {
        // update tabs
        if (tab == 1) {
            viewExerciseBottomer.setVisibility(View.GONE);
            viewExerciseTab.setTextColor(getResources().getColor(R.color.zjsty_B1B5B9));
            viewExerciseTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            viewCardBottomer.setVisibility(View.VISIBLE);
            viewCardTab.setTextColor(getResources().getColor(R.color.zjkpxx_3C7CFC));
            viewCardTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            viewExerciseBottomer.setVisibility(View.VISIBLE);
            viewExerciseTab.setTextColor(getResources().getColor(R.color.zjkpxx_3C7CFC));
            viewExerciseTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            viewCardBottomer.setVisibility(View.GONE);
            viewCardTab.setTextColor(getResources().getColor(R.color.zjsty_B1B5B9));
            viewCardTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public final void bindClickListeners() {
        viewTitleRight.setOnClickListener(this);
        viewExerciseTab.setOnClickListener(this);
        viewCardTab.setOnClickListener(this);
        view_back_left.setOnClickListener(this);
    }

    public final void showTab(FragmentManager fm, int tab) {
        Class<? extends Fragment> fragmentClass = fragmentClassOf(tab);
        if (fragmentClass == null) {
            return;
        }
        // if fragment has been created before
        Fragment fragment = fm.findFragmentByTag(fragmentClass.getName());

        if (fragment == null) {
            try {
                // Reflective creation. If it throws, the trace is printed and the fragment stays
                // null, so the method returns below without changing the screen.
                fragment = fragmentClass.newInstance();
                if (fragment instanceof QuestionsKeypointFragment) {
                    Bundle arguments = new Bundle();
                    arguments.putString("tiCourse", tiCourse);
                    // Tells the keypoint fragment to list collected items for this course with its
                    // own title hidden.
                    arguments.putString("filter", ListCategoriesApi.Filter.COLLECT.toString());
                    arguments.putInt("type", QuestionsKeypointFragment.HIDE_TITLE_TYPE);
                    fragment.setArguments(arguments);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fragment == null) {
            return;
        }
        if (fragment instanceof QuestionsKeypointFragment) {
            ((QuestionsKeypointFragment) fragment).setSelectionListener(selected -> {
                exportEnabled = selected;
                if (selected) {
                    viewTitleRight.setVisibility(View.VISIBLE);
                } else {
                    viewTitleRight.setVisibility(View.GONE);
                }
            });
        }
        // Fragments created here and fragments found by tag are both recorded, so onClick's
        // refresh reaches either.
        fragments.put(tab, fragment);

        List<Fragment> currentFragments = fm.getFragments();
        FragmentTransaction transaction = fm.beginTransaction();
        boolean added = false;

        // 1. hide all others
        // 2. show this one
        if (!CollectionChecker.isEmpty(currentFragments)) {
            // Only collect fragments are hidden, so other fragments in this manager are left
            // alone. The same pass notes whether the target is already added.
            for (Fragment other : currentFragments) {
                if (isCollectFragment(other) && other != fragment) {
                    transaction.hide(other);
                }

                if (other == fragment) {
                    added = true;
                }
            }
        }

        // On the first visit to tab 1 the card fragment is not yet in the manager, so it is added
        // to viewContainer under its class-name tag. On later visits it is only shown.
        if (!added) {
            transaction.add(R.id.viewContainer, fragment, fragment.getClass().getName());
        }
        transaction.show(fragment);
        transaction.commit();

        // The export button never shows on the card tab; on tab 0 it reflects the last selection
        // state.
        if (tab == 0) {
            if (exportEnabled) {
                viewTitleRight.setVisibility(View.VISIBLE);
            } else {
                viewTitleRight.setVisibility(View.GONE);
            }
        } else {
            viewTitleRight.setVisibility(View.GONE);
        }
    }

    public final void initDefaultTab() {
        // Hidden first so the button stays off until the keypoint list reports a selection.
        viewTitleRight.setVisibility(View.GONE);
        showTab(getSupportFragmentManager(), 0);
        updateTabs(0);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.viewTitleRight) {
            // Flips export mode and asks the keypoint fragment to refresh. The list is untouched
            // if tab 0 has never been shown.
            exporting = !exporting;
            Fragment fragment = fragments.get(0);
            if (fragment != null) {
                if (fragment instanceof QuestionsKeypointFragment) {
                    ((QuestionsKeypointFragment) fragment).refresh();
                }
            }
            viewTitleRight.setText(exporting ? "取消" : "导出");

        } else if (v.getId() == R.id.viewCardTab) {
            showTab(getSupportFragmentManager(), 1);
            updateTabs(1);
            EventTracker.track(60011600L);
        } else if (v.getId() == R.id.viewExerciseTab) {
            showTab(getSupportFragmentManager(), 0);
            updateTabs(0);
        } else if (v.getId() == R.id.view_back_left) {
            finish();
        }
        // Every click is reported to the analytics helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_zjcollect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initDefaultTab and bindClickListeners dereference the bound views, so those views must
        // already be set when they run. The default tab is 0.
        initDefaultTab();
        bindClickListeners();
    }
}
