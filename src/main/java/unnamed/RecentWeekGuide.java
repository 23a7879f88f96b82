/*
 * Shows a one-time guide that highlights an anchor view and places an icon below it. showGuideOnce
 * checks and sets a flag in the ti store, then posts createGuideSteps to the anchor view so the
 * anchor's rect is measured when it runs. Each call builds a single step.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallenix.android.ui.guide.GuideUtils;

import java.util.Collections;
import java.util.List;

public class RecentWeekGuide {
    private static final String SHOW_KEY = "keypoint.tree.recent_week_guide";

    public static List<GuideStep> createGuideSteps(View anchorView, int iconResId) {
        GuideStep guideStep = new GuideStep();
        // The anchor rect gets no padding; the only spacing is the 40dp value passed to the path
        // builder.
        RectF anchorRect = GuideUtils.getViewRect(anchorView, 0);
        Path window = GuideUtils.createHighlightPath(
                new RectF(0, 0, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()),
                anchorRect,
                DensityUtils.dp2px(40f)
        );
        guideStep.setHighlightPath(window);
        ImageView iconImage = new ImageView(anchorView.getContext());
        iconImage.setImageResource(iconResId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // The 80 offset is added in raw pixels, not converted from dp like the path value.
        params.topMargin = (int) (anchorRect.bottom + 80f);
        iconImage.setLayoutParams(params);

        guideStep.setGuideView(iconImage);

        return Collections.singletonList(guideStep);
    }

    public static void showGuideOnce(final GuideController controller, final View anchorView,
                                     final int iconResId) {
        if (controller != null && anchorView != null) {
            Boolean show = SpCache.get("ti", SHOW_KEY, false);
            if(show) {
                return;
            }
            // The key is marked shown before display, so the guide is never retried for this
            // store, even if showing it does not complete.
            SpCache.put("ti", SHOW_KEY, true);

            anchorView.post(() -> controller.show(createGuideSteps(anchorView, iconResId)));
        }
    }
}
