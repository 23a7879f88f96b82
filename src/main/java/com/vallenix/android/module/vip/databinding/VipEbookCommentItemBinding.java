/*
 * Holds typed references to the views of the vip_ebook_comment_item layout so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or call bind directly on a view already inflated from that
 * layout. bind looks up each of the seven child views by id. It either returns a binding holding
 * all of them or throws, so a returned instance never carries a missing view.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.vip.R;
import com.vallenix.android.ui.RatingBar;

import unnamed.ViewBinding2;

public final class VipEbookCommentItemBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView commentContent;
    @NonNull
    public final RatingBar commentScore;
    @NonNull
    public final TextView commentTime;
    @NonNull
    public final ImageView myCommentTip;
    @NonNull
    public final TextView userName;
    @NonNull
    public final ImageView vipIcon;

    public VipEbookCommentItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatar,
            @NonNull TextView commentContent, @NonNull RatingBar commentScore,
            @NonNull TextView commentTime, @NonNull ImageView myCommentTip,
            @NonNull TextView userName, @NonNull ImageView vipIcon) {
        this.root = root;
        this.avatar = avatar;
        this.commentContent = commentContent;
        this.commentScore = commentScore;
        this.commentTime = commentTime;
        this.myCommentTip = myCommentTip;
        this.userName = userName;
        this.vipIcon = vipIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipEbookCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipEbookCommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params for
        // parent while still returning the layout's own root rather than parent. Attaching is then
        // done by hand, and a true attachToParent needs a non-null parent because addView is
        // called on it.
        View root = inflater.inflate(R.layout.vip_ebook_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipEbookCommentItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The lookups run in a fixed order and only the first missing id is reported: if both
        // comment_time and user_name are absent, the message names comment_time.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.comment_content;
            TextView commentContent = rootView.findViewById(id);
            if (commentContent == null) {
                break missingId;
            }

            id = R.id.comment_score;
            RatingBar commentScore = rootView.findViewById(id);
            if (commentScore == null) {
                break missingId;
            }

            id = R.id.comment_time;
            TextView commentTime = rootView.findViewById(id);
            if (commentTime == null) {
                break missingId;
            }

            id = R.id.my_comment_tip;
            ImageView myCommentTip = rootView.findViewById(id);
            if (myCommentTip == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.vip_icon;
            ImageView vipIcon = rootView.findViewById(id);
            if (vipIcon == null) {
                break missingId;
            }

            return new VipEbookCommentItemBinding((ConstraintLayout) rootView, avatar,
                    commentContent, commentScore, commentTime, myCommentTip, userName, vipIcon);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception text
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
