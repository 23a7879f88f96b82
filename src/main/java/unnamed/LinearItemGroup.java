/*
 * Stacks the views of its child section renders vertically in one LinearLayout, with a divider
 * between neighbours, and returns null when nothing can be shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public class LinearItemGroup extends BaseSectionGroupRender {

    public final Context context;
    public final Drawable divider;

    public LinearItemGroup(Context context, Drawable divider) {
        this.context = context;
        this.divider = divider;
    }

    @Override
    public View createView() {
        // With no renders, no layout is built at all.
        if (CollectionChecker.isEmpty(renders)) {
            return null;
        }

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setDividerDrawable(divider);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        for (BaseSectionRender sectionRender : renders) {
            View view = sectionRender.createView();
            // Views that are null or already attached to another parent are skipped, since Android
            // refuses to add a view that has a parent. Only views that were actually added get
            // onViewCreated.
            if (view != null && view.getParent() == null) {
                linearLayout.addView(view);
                if (sectionRender.getViewListener() != null) {
                    sectionRender.getViewListener().onViewCreated(view);
                }
            }
        }

        // If every child was skipped, null is returned instead of an empty layout.
        if (linearLayout.getChildCount() == 0) {
            return null;
        }
        return linearLayout;
    }
}
