/*
 * Holds typed references to a ConstraintLayout with four menu cards and four matching flag labels,
 * numbered 0 to 3. inflate creates the zjti_menus_view layout and passes its root to bind, or
 * callers give bind a root they already have. bind looks up all eight children by id and builds
 * the binding only when every one is found, so no field is null on a constructed instance. A card
 * and a flag share a number in both their ids and their field names.
 */
package com.vallenix.android.module.zhaojiao.zjti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.zhaojiao.zjti.R;

import unnamed.ViewBinding2;

public final class ZjtiMenusViewBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout homeCardMenu0;

    @NonNull
    public final ConstraintLayout homeCardMenu1;

    @NonNull
    public final ConstraintLayout homeCardMenu2;

    @NonNull
    public final ConstraintLayout homeCardMenu3;

    @NonNull
    public final TextView homeMenuVipFlag0;

    @NonNull
    public final TextView homeMenuVipFlag1;

    @NonNull
    public final TextView homeMenuVipFlag2;

    @NonNull
    public final TextView homeMenuVipFlag3;

    /**
     * Stores the views in the order bind passes them, cards 0 to 3 and then flags 0 to 3, without
     * checking them.
     */
    public ZjtiMenusViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout homeCardMenu0, @NonNull ConstraintLayout homeCardMenu1, @NonNull ConstraintLayout homeCardMenu2, @NonNull ConstraintLayout homeCardMenu3, @NonNull TextView homeMenuVipFlag0, @NonNull TextView homeMenuVipFlag1, @NonNull TextView homeMenuVipFlag2, @NonNull TextView homeMenuVipFlag3) {
        this.rootView = rootView;
        this.homeCardMenu0 = homeCardMenu0;
        this.homeCardMenu1 = homeCardMenu1;
        this.homeCardMenu2 = homeCardMenu2;
        this.homeCardMenu3 = homeCardMenu3;
        this.homeMenuVipFlag0 = homeMenuVipFlag0;
        this.homeMenuVipFlag1 = homeMenuVipFlag1;
        this.homeMenuVipFlag2 = homeMenuVipFlag2;
        this.homeMenuVipFlag3 = homeMenuVipFlag3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjtiMenusViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach so it returns the layout root, and parent only supplies
     * layout params; with attachToParent true parent must be non-null, since addView is then
     * called on it directly.
     */
    @NonNull
    public static ZjtiMenusViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zjti_menus_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjtiMenusViewBinding bind(@NonNull View rootView) {
        // Lookups run all four cards first, then all four flags, and stop at the first one
        // missing, with id left naming it. For example, if home_card_menu_2 is absent, cards 0 and
        // 1 are found, id is R.id.home_card_menu_2, and no flag is looked up even if a flag is
        // also missing.
        int id;
        missingId: {
            id = R.id.home_card_menu_0;
            ConstraintLayout homeCardMenu0 = rootView.findViewById(id);
            if (homeCardMenu0 == null) {
                break missingId;
            }

            id = R.id.home_card_menu_1;
            ConstraintLayout homeCardMenu1 = rootView.findViewById(id);
            if (homeCardMenu1 == null) {
                break missingId;
            }

            id = R.id.home_card_menu_2;
            ConstraintLayout homeCardMenu2 = rootView.findViewById(id);
            if (homeCardMenu2 == null) {
                break missingId;
            }

            id = R.id.home_card_menu_3;
            ConstraintLayout homeCardMenu3 = rootView.findViewById(id);
            if (homeCardMenu3 == null) {
                break missingId;
            }

            id = R.id.home_menu_vip_flag_0;
            TextView homeMenuVipFlag0 = rootView.findViewById(id);
            if (homeMenuVipFlag0 == null) {
                break missingId;
            }

            id = R.id.home_menu_vip_flag_1;
            TextView homeMenuVipFlag1 = rootView.findViewById(id);
            if (homeMenuVipFlag1 == null) {
                break missingId;
            }

            id = R.id.home_menu_vip_flag_2;
            TextView homeMenuVipFlag2 = rootView.findViewById(id);
            if (homeMenuVipFlag2 == null) {
                break missingId;
            }

            id = R.id.home_menu_vip_flag_3;
            TextView homeMenuVipFlag3 = rootView.findViewById(id);
            if (homeMenuVipFlag3 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException even
            // after all eight lookups succeed.
            return new ZjtiMenusViewBinding((ConstraintLayout) rootView, homeCardMenu0, homeCardMenu1, homeCardMenu2, homeCardMenu3, homeMenuVipFlag0, homeMenuVipFlag1, homeMenuVipFlag2, homeMenuVipFlag3);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
