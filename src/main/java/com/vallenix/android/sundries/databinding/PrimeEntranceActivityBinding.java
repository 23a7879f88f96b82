/*
 * Gives typed access to the prime entrance layout's views. inflate creates
 * R.layout.prime_entrance_activity and calls bind, which finds every view by id through find and
 * passes them to the private constructor. Because the constructor is private, bind and inflate are
 * the only ways to get an instance. The fields are final and match the tree that was given to
 * bind.
 */
package com.vallenix.android.sundries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.sundries.R;

import unnamed.ViewBinding2;

/**
 * Holds the views of the prime_entrance_activity layout (the prime service entrance page): the
 * title bar, the province label, the header image, and the lists of the user's services, the sale
 * guides and the services on sale.
 */
public final class PrimeEntranceActivityBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView province;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final RecyclerView myServiceList;
    @NonNull
    public final RecyclerView saleGuideList;
    /**
     * Held as a plain View, so a view of any type with this id binds; the list inside it is bound
     * on its own below.
     */
    @NonNull
    public final View saleEntranceContainer;
    @NonNull
    public final RecyclerView saleEntranceList;

    private PrimeEntranceActivityBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
            @NonNull TextView province, @NonNull ImageView headerImage, @NonNull RecyclerView myServiceList,
            @NonNull RecyclerView saleGuideList, @NonNull View saleEntranceContainer,
            @NonNull RecyclerView saleEntranceList) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.province = province;
        this.headerImage = headerImage;
        this.myServiceList = myServiceList;
        this.saleGuideList = saleGuideList;
        this.saleEntranceContainer = saleEntranceContainer;
        this.saleEntranceList = saleEntranceList;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrimeEntranceActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root gets the parent's layout params; a true attachToParent
        // then adds it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.prime_entrance_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Each view is required; a missing one throws, naming it. */
    @NonNull
    public static PrimeEntranceActivityBinding bind(@NonNull View root) {
        // Java evaluates the arguments left to right, so the first missing id in this order
        // throws. The root must be a LinearLayout, or the cast fails.
        return new PrimeEntranceActivityBinding((LinearLayout) root,
                find(root, R.id.title_bar), find(root, R.id.province), find(root, R.id.header_image),
                find(root, R.id.my_service_list), find(root, R.id.sale_guide_list),
                find(root, R.id.sale_entrance_container), find(root, R.id.sale_entrance_list));
    }

    /**
     * The cast to T is unchecked and erased, so a view of the wrong class is caught only at the
     * constructor call in bind, as a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
