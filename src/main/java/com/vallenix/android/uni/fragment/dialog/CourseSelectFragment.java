/*
 * Course picker dialog whose arguments are built with createArguments from a list of course
 * configs and the currently selected id. initDialog lists the courses and marks the row with the
 * selected id as activated. A row tap stores the new id and broadcasts it under
 * home.course.selected, without dismissing the dialog. A tap on the root container dismisses it
 * and broadcasts home.course.select.cancel.
 */
package com.vallenix.android.uni.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.course.CourseConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.BaseListAdapter;

public class CourseSelectFragment extends FbDialogFragment {
    private static final String TAG = CourseSelectFragment.class.getName();

    private static final String EXTRA_ARG_COURSES = "courses";
    private static final String EXTRA_ARG_SELECTED_COURSE_ID = "selected.course.id";

    @ViewId(R.id.course_list)
    ListView courseListView;

    CourseAdapter courseAdapter;

    int selectedCourseId;

    /**
     * The list is copied into an ArrayList because that is the type Bundle stores parcelable lists
     * as; every course must be Parcelable, and a null list fails in the loop.
     */
    public static Bundle createArguments(List<CourseConfig> courConfigs, int selectedCourseId) {
        Bundle bundle = new Bundle();
        ArrayList<CourseConfig> courses = new ArrayList<CourseConfig>();

        for(CourseConfig course: courConfigs) {
            courses.add(course);
        }
        bundle.putParcelableArrayList(EXTRA_ARG_COURSES, courses);
        bundle.putInt(EXTRA_ARG_SELECTED_COURSE_ID, selectedCourseId);

        return bundle;
    }

    @Override
    final protected Dialog buildDialog(Bundle savedInstanceState) {
        final Dialog dialog =
                new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(LayoutInflater.from((FbActivity) getActivity())
                .inflate(R.layout.dialog_home_course_select_menu, null));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        final CourseSelectFragment fragment = this;
        // Only this tap sends the cancel broadcast; a back-key or window outside-touch cancel
        // closes the dialog without it.
        dialog.findViewById(R.id.container_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                fragment.contextDelegate.sendBroadcast("home.course.select.cancel", null);
            }
        });
        return dialog;
    }

    @Override
    protected final void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        // The selected id and the course list are read from the arguments each time initDialog
        // runs, so the arguments from createArguments must be present.
        selectedCourseId = getArguments().getInt(EXTRA_ARG_SELECTED_COURSE_ID);
        courseAdapter = new CourseAdapter(getActivity());
        ArrayList<CourseConfig> courses = getArguments().getParcelableArrayList(EXTRA_ARG_COURSES);
        courseAdapter.setItems(courses);
        courseListView.setAdapter(courseAdapter);
        final CourseSelectFragment fragment = this;
        courseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Analytics.getInstance().track(getActivity(), "fb_home_course_change");
                // The tapped id is stored first, so the arguments below carry the new value, since
                // selectedCourseId and fragment.selectedCourseId are the same field. The adapter
                // is not notified, so the row highlights follow the new id only when rows are
                // bound again.
                fragment.selectedCourseId = fragment.courseAdapter.getItem(i).getId();
                Bundle args = new Bundle();
                args.putInt(EXTRA_ARG_SELECTED_COURSE_ID, selectedCourseId);
                fragment.contextDelegate.sendBroadcast("home.course.selected", args);
            }
        });
    }

    /**
     * Reads the owning fragment's selectedCourseId at bind time, so the highlight always reflects
     * the field's value when a row is bound.
     */
    public final class CourseAdapter extends BaseListAdapter<CourseConfig> {
        private CourseSelectFragment owner;

        public CourseAdapter(Context context) {
            super(context);
            owner = CourseSelectFragment.this;
        }

        @Override
        protected final int getLayoutId() {
            return R.layout.home_course_select_item;
        }

        @Override
        protected final View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(getLayoutId(), parent, false);
        }

        /**
         * The row layout's root must be a TextView, as the cast assumes. Every bind sets activated
         * explicitly, either true or false, so a recycled row never keeps the previous row's
         * highlight.
         */
        @Override
        protected final void bindView(int position, View view) {
            ((TextView) view).setText(getItem(position).getName());
            CourseConfig courseConfig = getItem(position);
            if (owner.selectedCourseId == courseConfig.getId()) {
                view.setActivated(true);
            } else {
                view.setActivated(false);
            }
        }
    }

}
