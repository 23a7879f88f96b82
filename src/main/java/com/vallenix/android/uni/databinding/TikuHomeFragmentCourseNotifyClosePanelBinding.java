/*
 * Binds a close panel layout that is inflated elsewhere: the class has no inflate methods, only
 * bind, which takes an existing view. bind looks up the close button and the remaining-time text,
 * then keeps rootView as a plain View without casting it.
 */
package com.vallenix.android.uni.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

public final class TikuHomeFragmentCourseNotifyClosePanelBinding implements ViewBinding2 {
    /**
     * Typed as View, so bind accepts a root of any view class.
     */
    @NonNull
    public final View root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView remainingTime;

    public TikuHomeFragmentCourseNotifyClosePanelBinding(@NonNull View root, @NonNull ImageView closeButton,
                                                          @NonNull TextView remainingTime) {
        this.root = root;
        this.closeButton = closeButton;
        this.remainingTime = remainingTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static TikuHomeFragmentCourseNotifyClosePanelBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.closeBtn;
            // The close button is checked first, so if both views are missing the message names
            // closeBtn.
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.remainingTime;
            TextView remainingTime = rootView.findViewById(id);
            if (remainingTime == null) {
                break missingId;
            }

            // No root cast is made, so reaching this line needs only the two child lookups to
            // succeed.
            return new TikuHomeFragmentCourseNotifyClosePanelBinding(rootView, closeButton, remainingTime);
        }
        // The name comes from the ID left in id by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
