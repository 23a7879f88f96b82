/*
 * Builds the "考点" (key points) section of a solution page: a flow layout of keypoint tags, an
 * optional source line and a one-time guide tip. createView inflates the layout and configures the
 * tags. It tells the tag layout whether the tip flag in shared preferences is already set. When
 * the tag layout calls back with an anchor view, the flag is saved and a global-layout listener is
 * attached. addTipViews reports two exposure items and overlays a triangle and a tip image on the
 * parent; tapping the image removes both.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.view.KeypointTagFlowLayout;
import com.vallenix.android.uni.ui.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class KeypointAnalysisRender extends SectionBodyProvider {
    public Context context;
    public IdName[] keypoints;
    public FlowLayout.Delegate<IdName> delegate;

    public final String source;

    public KeypointAnalysisRender(final Context context, final IdName[] keypoints,
                                  final FlowLayout.Delegate<IdName> delegate, final String source) {
        this.context = context;
        this.keypoints = keypoints;
        this.delegate = delegate;
        this.source = source;
    }

    @Override
    public View createView() {
        final View view = LayoutInflater.from(context).inflate(R.layout.question_solution_keypoint_section, null);
        final ViewBinder binder = new ViewBinder(view);

        binder.setVisibility(R.id.section_head_collapse, View.GONE);
        binder.setText(R.id.section_head_title, "考点");
        KeypointTagFlowLayout keypoints = (KeypointTagFlowLayout) binder.getView(R.id.keypoints);
        // setup receives true only while the flag is unset. The callback writes the flag as soon
        // as it fires, before any tip view is added.
        keypoints.setup(!isTipShown(), anchorView -> {
            setTipShown();
            anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeypointTipLayoutListener(this, anchorView, binder));
        });
        keypoints.setItemSpacing(DensityUtils.dp2px(15));
        keypoints.setDelegate(this.delegate);
        keypoints.setItems(this.keypoints);

        // An empty source hides both the source text and its title. Otherwise only the text is
        // set, and the title keeps its layout visibility.
        if (EmptyUtils.isEmpty(source)) {
            binder.setVisibility(R.id.source, View.GONE);
            binder.setVisibility(R.id.source_title, View.GONE);
        } else {
            binder.setText(R.id.source, source);
        }

        return view;
    }

    public final boolean isTipShown() {
        // Reads the flag from the named preference file, defaulting to false when it has never
        // been written.
        return SpCache.get("com.vallenix.android.gwy.question.pref",
                "keypoint.analysis.tip.showed", Boolean.FALSE);
    }

    public final void setTipShown() {
        SpCache.put("com.vallenix.android.gwy.question.pref",
                "keypoint.analysis.tip.showed", Boolean.TRUE);
    }

    public final void addTipViews(final ViewGroup parent, final int leftAnchorPos,
                                  final int topMargin, final int rightAnchorPos) {
        // Two exposure keys are reported with a null third argument. Each item's active and paused
        // state is asked of ObjectHelper, with the item itself as the argument.
        PageExposureManager.report(new ExposureItem() {
            @Override
            public boolean isActive() {
                return ObjectHelper.isActive(this);
            }

            @Override
            public String getKey() {
                return "MedHandouts.lead";
            }

            @Override
            public boolean isPaused() {
                return ObjectHelper.isPaused(this);
            }
        }, new ExposureItem() {
            @Override
            public boolean isActive() {
                return ObjectHelper.isActive(this);
            }

            @Override
            public String getKey() {
                return "Question.keypoint";
            }

            @Override
            public boolean isPaused() {
                return ObjectHelper.isPaused(this);
            }
        }, null);

        ImageView triangle = new ImageView(context);
        triangle.setId(R.id.keypoint_tip_triangle);
        triangle.setImageResource(R.drawable.question_keypoint_analysis_guide_tip_bottom);
        FrameLayout.LayoutParams triangleLp = new FrameLayout.LayoutParams(DensityUtils.dp2px(23),
                DensityUtils.dp2px(7));
        triangleLp.topMargin = topMargin + DensityUtils.dp2px(36);
        // The triangle is centered on the midpoint of the two anchor positions, since its left
        // margin is that midpoint minus about half of its 23dp width. It sits 36dp below
        // topMargin, right under the 36dp-tall tip image.
        int anchor = (leftAnchorPos + rightAnchorPos) / 2;
        triangleLp.leftMargin = anchor - DensityUtils.dp2px(12);
        parent.addView(triangle, triangleLp);

        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.keypoint_tip_img);
        imageView.setImageResource(R.drawable.question_keypoint_analysis_guide_tip);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtils.dp2px(242),
                DensityUtils.dp2px(36));
        lp.topMargin = topMargin;
        // The 242dp tip is centered on the anchor, then clamped to at least 0 and at most the
        // parent width minus 242dp. In a 300dp parent, an anchor at 50dp gives max(0, -71) = 0. An
        // anchor at 280dp gives min(58, 159) = 58. min is applied last, so it decides when the
        // parent is narrower than 242dp.
        lp.leftMargin = Math.min(parent.getWidth() - DensityUtils.dp2px(242), Math.max(0, anchor - DensityUtils.dp2px(121)));
        parent.addView(imageView, lp);
        // Only the tip image is clickable; the triangle is removed along with it.
        imageView.setOnClickListener(v -> {
            parent.removeView(imageView);
            parent.removeView(triangle);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
