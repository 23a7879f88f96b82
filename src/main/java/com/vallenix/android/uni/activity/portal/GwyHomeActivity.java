/*
 * Home screen whose title bar switch cycles through the user's course sets. A tap picks the next
 * set with requestHomeDataVersion, shows its name and animates a snapshot of the screen away. The
 * listener in GwyHomeActivity$2 then makes that set current. The switch stays disabled from the
 * tap until the animation ends.
 */
package com.vallenix.android.uni.activity.portal;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.course.CourseSet;

import java.util.List;

import unnamed.AccountManager;
import unnamed.AppSettings;
import unnamed.DensityUtils;
import unnamed.UserSession;

public class GwyHomeActivity extends UniHomeActivity {

    @ViewId(R.id.root_container)
    FrameLayout rootContainer;

    @Override
    protected final void initViews() {
        super.initViews();
    }

    @Override
    protected final void updateCourseTitle() {
        CourseSet currentCourseSet = UserSession.getInstance().getCurrentCourseSet();
        if (titleBar == null || currentCourseSet == null) {
            return;
        }
        titleBar.setTitle(currentCourseSet.getName());
        CheckedTextView dataVersionCheckedTextView = titleBar.getSwitchView();
        // Being in course set 100 marks it visited. The switch is shown when the per-user
        // "sydw.visit_" flag is set or the current set is 100, and is hidden otherwise.
        if (UserSession.getInstance().getCurrentCourseSetId() == 100) {
            AppSettings.getInstance().markSydwVisited();
        }
        CheckedTextView dataVersionView = dataVersionCheckedTextView;
        AppSettings settings = AppSettings.getInstance();
        boolean visit = settings.getPreferences().getBoolean("sydw.visit_" + AccountManager.getInstance().getUserId(), false);
        boolean showEntrance = visit || UserSession.getInstance().getCurrentCourseSetId() == 100;
        if (showEntrance) {
            final GwyHomeActivity activity = this;
            dataVersionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (UserSession.getInstance().getCourseSet(requestHomeDataVersion()) != null) {
                        final int newVersionIndex = GwyHomeActivity.requestHomeDataVersion();
                        CourseSet courseSet = UserSession.getInstance().getCourseSet(newVersionIndex);
                        // Falls back to the app name string when no set is found for the id.
                        activity.titleBar.setTitle(courseSet == null ? activity.getString(com.vallenix.pdfrender.R.string.app_name) : courseSet.getName());
                        activity.titleBar.setSwitchChecked(false);
                        // Stays disabled until GwyHomeActivity$2 re-enables it at the animation's
                        // end, so a second tap cannot start another switch in the meantime.
                        activity.titleBar.getSwitchView().setEnabled(false);
                        final ImageView imageView = new ImageView(activity);
                        activity.rootContainer.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
                        imageView.setImageResource(R.drawable.about_logo);
                        // The overlay fills the root container and shows a capture of it, so the
                        // old screen is what animates away.
                        imageView.setImageBitmap(DensityUtils.captureBitmap((View) activity.rootContainer));
                        AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(activity,
                                R.anim.rotate_sacle_out);
                        animation.setAnimationListener(new GwyHomeActivity$2(activity, imageView));
                        imageView.startAnimation(animation);
                    }
                }
            });
            dataVersionView.setBackgroundResource(R.drawable.btn_circle_white);
            dataVersionView.setVisibility(View.VISIBLE);
        } else {
            dataVersionView.setVisibility(View.GONE);
        }
    }

    // Id of the course set after the current one, wrapping around to the first
    static int requestHomeDataVersion() {
        List<CourseSet> courseSets = UserSession.getInstance().courseSets;
        int index = 0;
        int dataVersion = UserSession.getInstance().getCurrentCourseSetId();
        for (int i = 0; i < courseSets.size(); i++) {
            if (dataVersion == courseSets.get(i).getId()) {
                index = i;
            }
        }
        // Example with ids 3, 7, 9: a current id of 7 gives index 1 and returns 9, and a current
        // id of 9 is last and returns 3. A current id that is not in the list leaves index at 0
        // and returns the second id. With a duplicate id, the last match wins.
        int nextVersion = index == courseSets.size() - 1 ? courseSets.get(0).getId()
                : courseSets.get(index + 1).getId();
        return nextVersion;
    }
}
