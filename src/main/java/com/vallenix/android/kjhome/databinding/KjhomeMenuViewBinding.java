/*
 * Binds the home menu layout, a ConstraintLayout root holding four menu cells, to typed fields.
 * The inflate overloads create the layout without attaching it, optionally add it to the given
 * parent, and then hand the view to bind. bind resolves each cell by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.vallenix.android.kjhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kjhome.R;

import unnamed.ViewBinding2;

public final class KjhomeMenuViewBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout menu0;

    @NonNull
    public final ConstraintLayout menu1;

    @NonNull
    public final ConstraintLayout menu2;

    @NonNull
    public final ConstraintLayout menu3;

    @NonNull
    public final ConstraintLayout rootView;

    public KjhomeMenuViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5) {
        this.rootView = constraintLayout;
        this.menu0 = constraintLayout2;
        this.menu1 = constraintLayout3;
        this.menu2 = constraintLayout4;
        this.menu3 = constraintLayout5;
    }

    /**
     * The passed view must itself be a ConstraintLayout, since it is cast to become the root.
     * Cells are searched 0 through 3 and id is updated before each lookup, so a missing
     * home_card_menu_2 stops the chain there and is the id named in the message.
     */
    @NonNull
    public static KjhomeMenuViewBinding bind(@NonNull View view) {
        int id = R.id.home_card_menu_0;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(id);
        if (constraintLayout != null) {
            id = R.id.home_card_menu_1;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(id);
            if (constraintLayout2 != null) {
                id = R.id.home_card_menu_2;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) view.findViewById(id);
                if (constraintLayout3 != null) {
                    id = R.id.home_card_menu_3;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) view.findViewById(id);
                    if (constraintLayout4 != null) {
                        return new KjhomeMenuViewBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Same as inflating with no parent and no attachment, so the caller must place the returned
     * root itself.
     */
    @NonNull
    public static KjhomeMenuViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is always inflated with attachToRoot false and added by hand only when
     * attachToParent is true. The returned root is therefore the inflated view, not the parent,
     * and attachToParent true requires a non-null parent.
     */
    @NonNull
    public static KjhomeMenuViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.kjhome_menu_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
