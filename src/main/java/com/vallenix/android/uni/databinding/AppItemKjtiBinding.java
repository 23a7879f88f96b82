/*
 * Binds the app_item_kjti layout, a ConstraintLayout root with twelve required children, to typed
 * final fields: TextViews, three RoundCornerButtons and two plain View separators. Callers get a
 * binding from either inflate overload or from bind on an existing root. Bind looks each child up
 * in the order the fields are declared and either returns a binding holding all twelve or throws
 * naming the first missing id.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.RootViewBinding;

public final class AppItemKjtiBinding implements RootViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Typed as RoundCornerButton, so the view under this id must be that class or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RoundCornerButton viewBottomContainer;
    @NonNull
    public final TextView viewExamNum;
    @NonNull
    public final TextView viewExamNumLabel;
    /**
     * viewLine1 and viewLine2 are typed as plain View, so any view class is accepted under these
     * ids.
     */
    @NonNull
    public final View viewLine1;
    @NonNull
    public final View viewLine2;
    @NonNull
    public final RoundCornerButton viewPredict;
    @NonNull
    public final RoundCornerButton viewStudyNum;
    @NonNull
    public final TextView viewTiName;
    @NonNull
    public final TextView viewTiNum;
    @NonNull
    public final TextView viewTiNumLabel;
    @NonNull
    public final TextView viewTiPoint;
    @NonNull
    public final TextView viewTiPointLabel;

    /**
     * Takes the thirteen views in the same order as the fields. It does not check them, so passing
     * null here breaks the non-null promise of the annotations.
     */
    public AppItemKjtiBinding(@NonNull ConstraintLayout rootView, @NonNull RoundCornerButton viewBottomContainer,
            @NonNull TextView viewExamNum, @NonNull TextView viewExamNumLabel, @NonNull View viewLine1,
            @NonNull View viewLine2, @NonNull RoundCornerButton viewPredict, @NonNull RoundCornerButton viewStudyNum,
            @NonNull TextView viewTiName, @NonNull TextView viewTiNum, @NonNull TextView viewTiNumLabel,
            @NonNull TextView viewTiPoint, @NonNull TextView viewTiPointLabel) {
        this.rootView = rootView;
        this.viewBottomContainer = viewBottomContainer;
        this.viewExamNum = viewExamNum;
        this.viewExamNumLabel = viewExamNumLabel;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewPredict = viewPredict;
        this.viewStudyNum = viewStudyNum;
        this.viewTiName = viewTiName;
        this.viewTiNum = viewTiNum;
        this.viewTiNumLabel = viewTiNumLabel;
        this.viewTiPoint = viewTiPoint;
        this.viewTiPointLabel = viewTiPointLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppItemKjtiBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, giving a root with no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppItemKjtiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, so root is this item's own ConstraintLayout rather than
        // parent. When attachToParent is true the root is added to parent next, and parent then
        // must be non-null.
        View root = inflater.inflate(R.layout.app_item_kjti, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppItemKjtiBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each check overwrites id before its lookup, so at a break id always holds the lookup
        // that just failed and never an earlier, successful one.
        missingId: {
            id = R.id.viewBottomContainer;
            RoundCornerButton viewBottomContainer = rootView.findViewById(id);
            if (viewBottomContainer == null) {
                break missingId;
            }

            id = R.id.viewExamNum;
            TextView viewExamNum = rootView.findViewById(id);
            if (viewExamNum == null) {
                break missingId;
            }

            id = R.id.viewExamNumLabel;
            TextView viewExamNumLabel = rootView.findViewById(id);
            if (viewExamNumLabel == null) {
                break missingId;
            }

            id = R.id.viewLine1;
            View viewLine1 = rootView.findViewById(id);
            if (viewLine1 == null) {
                break missingId;
            }

            id = R.id.viewLine2;
            View viewLine2 = rootView.findViewById(id);
            if (viewLine2 == null) {
                break missingId;
            }

            id = R.id.viewPredict;
            RoundCornerButton viewPredict = rootView.findViewById(id);
            if (viewPredict == null) {
                break missingId;
            }

            id = R.id.viewStudyNum;
            RoundCornerButton viewStudyNum = rootView.findViewById(id);
            if (viewStudyNum == null) {
                break missingId;
            }

            id = R.id.viewTiName;
            TextView viewTiName = rootView.findViewById(id);
            if (viewTiName == null) {
                break missingId;
            }

            id = R.id.viewTiNum;
            TextView viewTiNum = rootView.findViewById(id);
            if (viewTiNum == null) {
                break missingId;
            }

            id = R.id.viewTiNumLabel;
            TextView viewTiNumLabel = rootView.findViewById(id);
            if (viewTiNumLabel == null) {
                break missingId;
            }

            id = R.id.viewTiPoint;
            TextView viewTiPoint = rootView.findViewById(id);
            if (viewTiPoint == null) {
                break missingId;
            }

            id = R.id.viewTiPointLabel;
            TextView viewTiPointLabel = rootView.findViewById(id);
            if (viewTiPointLabel == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. The root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new AppItemKjtiBinding((ConstraintLayout) rootView, viewBottomContainer, viewExamNum,
                    viewExamNumLabel, viewLine1, viewLine2, viewPredict, viewStudyNum, viewTiName, viewTiNum,
                    viewTiNumLabel, viewTiPoint, viewTiPointLabel);
        }
        // For example, a layout missing viewTiNum and viewTiPoint stops at viewTiNum, so the
        // message names only viewTiNum and the later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
