/*
 * Hosts a single labels fragment in a screen routed under a course prefix. On creation it inflates
 * the view binding, writes the id of the course whose prefix matches into its own intent, and then
 * attaches the fragment. The back button closes the screen and reports the click to the analytics
 * helper. Because the intent is updated before the fragment is added, the fragment can read
 * "course_id" from this activity's intent.
 */
package com.vallenix.android.module.zhaojiao.zjti.ui.paperall;

import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.module.zhaojiao.zjti.R;
import com.vallenix.android.module.zhaojiao.zjti.databinding.ZjtiActivityPaperallBinding;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ti.paperlist.label.LabelsFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import androidx.fragment.app.FragmentTransaction;

@Route({"/{tiCourse}/zjti/paperall"})
public class PaperAllActivity extends BaseActivity {

    @Override
    public String getPageName() {
        return "tc_home_paperlist_all";
    }

    // Course prefix, compared against each known course's prefix and passed to the fragment as
    // "ti_course".
    @RequestParam
    public String tiCourse;

    public ZjtiActivityPaperallBinding binding;

    public LabelsFragment labelsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ZjtiActivityPaperallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initLabelsFragment();
        bindBackButton();
    }

    public final void bindBackButton() {
        binding.viewBack.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // Runs after setContentView because the fragment is added into R.id.viewContent from the
    // inflated layout.
    public final void initLabelsFragment() {
        // The labels fragment reads its course from this activity's "course_id": the course of the prefix.
        for (CourseWithConfig course : CourseManager.getInstance().getCourses()) {
            // The loop does not break, so if several courses share the prefix the last one's id
            // wins; with no match no "course_id" is written at all.
            if (course.getPrefix().equals(tiCourse)) {
                getIntent().putExtra("course_id", course.getId());
            }
        }
        // Looking up by the class-name tag first lets a fragment restored after the activity is
        // recreated be reused instead of creating a second one.
        labelsFragment = (LabelsFragment) getSupportFragmentManager().findFragmentByTag(
                LabelsFragment.class.getName());
        // Only a freshly created fragment gets the arguments bundle; a restored fragment keeps the
        // arguments it already had.
        if (labelsFragment == null) {
            labelsFragment = new LabelsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("ti_course", tiCourse);
            labelsFragment.setArguments(arguments);
        }

        // isAdded prevents committing another add for a fragment the manager already holds, which
        // would otherwise place it in the container twice.
        if (!labelsFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.viewContent, labelsFragment, LabelsFragment.class.getName());
            transaction.commit();
        }
    }

}
