package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.vallenix.android.question.common.R;

/**
 * Waits for the keypoint section's first layout, then puts the tip above the anchor tag: the tip
 * image and, under it, the triangle pointing down at the tag.
 */
public class KeypointTipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final KeypointAnalysisRender render;
    public final View anchorView;
    public final ViewBinder binder;

    public KeypointTipLayoutListener(KeypointAnalysisRender render, View anchorView, ViewBinder binder) {
        this.render = render;
        this.anchorView = anchorView;
        this.binder = binder;
    }

    @Override
    public void onGlobalLayout() {
        // Once only: the tip is added on the first layout pass.
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup parent = binder.getView(R.id.keypoint_tip_container);
        if (parent == null || anchorView.getParent() == null) {
            return;
        }
        Rect rect = new Rect();
        anchorView.getDrawingRect(rect);
        parent.offsetDescendantRectToMyCoords(anchorView, rect);
        // The 36dp image and the 7dp triangle end at the tag's top edge.
        int topMargin = rect.top - DensityUtils.dp2px(36) - DensityUtils.dp2px(7);
        render.addTipViews(parent, rect.left, Math.max(0, topMargin), rect.right);
    }
}
