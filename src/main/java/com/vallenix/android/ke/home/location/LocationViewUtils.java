package com.vallenix.android.ke.home.location;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.android.ui.guide.GuideUtils;

import java.util.Collections;

import unnamed.DensityUtils;
import unnamed.GuideController;
import unnamed.GuideStep;
import unnamed.ScreenUtil;
import unnamed.SpCache;

/**
 * The area label of the lecture home. The first time it shows, a guide points at it once (per
 * device) to say that the area can be changed there; the guide's text does what the label does.
 */
public class LocationViewUtils {

    private static final String SHOW_KEY = "lecture.home.location_guide";

    private final GuideController guideController;
    private final TextView locationView;

    public LocationViewUtils(GuideController guideController, TextView locationView) {
        this.guideController = guideController;
        this.locationView = locationView;
    }

    /** Sets what choosing the area does, and shows the guide if it has never been shown. */
    public void setLocationClickListener(View.OnClickListener clickListener) {
        if (guideController == null || locationView.getVisibility() != View.VISIBLE
                || SpCache.get("host.common.pref", SHOW_KEY, false)) {
            return;
        }
        // Written before showing, so the guide never comes back even when it could not show.
        SpCache.put("host.common.pref", SHOW_KEY, true);
        locationView.post(() -> {
            GuideStep step = new GuideStep();
            RectF anchor = GuideUtils.getViewRect(locationView, 0);
            Path window = GuideUtils.createHighlightPath(
                    new RectF(0, 0, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()),
                    anchor, DensityUtils.dp2px(16f));
            step.setHighlightPath(window);
            TextView tip = new TextView(locationView.getContext());
            tip.setText("点击这里切换地区");
            tip.setTextColor(Color.WHITE);
            tip.setOnClickListener(clickListener);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.START | Gravity.TOP;
            params.leftMargin = (int) anchor.left;
            params.topMargin = (int) anchor.bottom + DensityUtils.dp2px(8f);
            tip.setLayoutParams(params);
            step.setGuideView(tip);
            guideController.show(Collections.singletonList(step));
        });
    }
}
