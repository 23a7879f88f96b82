/*
 * Binds the vip_ebook_detail_activity layout to typed references for thirty-three child views plus
 * its ConstraintLayout root. Both inflate methods funnel into bind, which can also be called on a
 * view inflated elsewhere. bind looks up each id under the root in a fixed order and wraps the
 * view with id bookCover in its own VipEbookListCardBookCoverBinding. It then builds the instance
 * in one constructor call. Any absent id stops the process with a NullPointerException naming that
 * id, so a returned binding has every field set.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.vip.R;
import com.vallenix.android.ui.FbFlowLayout;
import com.vallenix.android.ui.RatingBar;

import unnamed.ViewBinding2;

public final class VipEbookDetailActivityBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView applyMember;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final ScrollView bodyLayout;
    @NonNull
    public final VipEbookListCardBookCoverBinding bookCover;
    @NonNull
    public final TextView buyNow;
    @NonNull
    public final FbFlowLayout category;
    @NonNull
    public final TextView commentNum;
    @NonNull
    public final RatingBar commentScoreBar;
    @NonNull
    public final TextView commentScoreText;
    @NonNull
    public final View contentBg;
    @NonNull
    public final TextView contentIntroTitle;
    @NonNull
    public final TextView contentIntroduction;
    @NonNull
    public final ImageView crown;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final LinearLayout footBar;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final View headerBg;
    @NonNull
    public final RelativeLayout knowMember;
    @NonNull
    public final TextView knowMemberArrow;
    @NonNull
    public final TextView memberReadFree;
    @NonNull
    public final TextView memberType;
    @NonNull
    public final LinearLayout nonmemberPanel;
    @NonNull
    public final TextView payPrice;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView priceUnit;
    @NonNull
    public final TextView readBtn;
    @NonNull
    public final RelativeLayout readFreeOrBuyOrApplyMember;
    @NonNull
    public final TextView readingVolume;
    @NonNull
    public final TextView readingVolumeDesc;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout titleBar;
    @NonNull
    public final ImageView titleBarShare;
    @NonNull
    public final ImageView titleBarStar;

    public VipEbookDetailActivityBinding(@NonNull ConstraintLayout root,
            @NonNull TextView applyMember, @NonNull ImageView backBtn,
            @NonNull ScrollView bodyLayout,
            @NonNull VipEbookListCardBookCoverBinding bookCover,
            @NonNull TextView buyNow, @NonNull FbFlowLayout category,
            @NonNull TextView commentNum, @NonNull RatingBar commentScoreBar,
            @NonNull TextView commentScoreText, @NonNull View contentBg,
            @NonNull TextView contentIntroTitle, @NonNull TextView contentIntroduction,
            @NonNull ImageView crown, @NonNull TextView emptyView, @NonNull LinearLayout footBar,
            @NonNull ConstraintLayout header, @NonNull View headerBg,
            @NonNull RelativeLayout knowMember, @NonNull TextView knowMemberArrow,
            @NonNull TextView memberReadFree, @NonNull TextView memberType,
            @NonNull LinearLayout nonmemberPanel, @NonNull TextView payPrice,
            @NonNull TextView price, @NonNull TextView priceUnit, @NonNull TextView readBtn,
            @NonNull RelativeLayout readFreeOrBuyOrApplyMember, @NonNull TextView readingVolume,
            @NonNull TextView readingVolumeDesc, @NonNull TextView title,
            @NonNull ConstraintLayout titleBar, @NonNull ImageView titleBarShare,
            @NonNull ImageView titleBarStar) {
        this.root = root;
        this.applyMember = applyMember;
        this.backBtn = backBtn;
        this.bodyLayout = bodyLayout;
        this.bookCover = bookCover;
        this.buyNow = buyNow;
        this.category = category;
        this.commentNum = commentNum;
        this.commentScoreBar = commentScoreBar;
        this.commentScoreText = commentScoreText;
        this.contentBg = contentBg;
        this.contentIntroTitle = contentIntroTitle;
        this.contentIntroduction = contentIntroduction;
        this.crown = crown;
        this.emptyView = emptyView;
        this.footBar = footBar;
        this.header = header;
        this.headerBg = headerBg;
        this.knowMember = knowMember;
        this.knowMemberArrow = knowMemberArrow;
        this.memberReadFree = memberReadFree;
        this.memberType = memberType;
        this.nonmemberPanel = nonmemberPanel;
        this.payPrice = payPrice;
        this.price = price;
        this.priceUnit = priceUnit;
        this.readBtn = readBtn;
        this.readFreeOrBuyOrApplyMember = readFreeOrBuyOrApplyMember;
        this.readingVolume = readingVolume;
        this.readingVolumeDesc = readingVolumeDesc;
        this.title = title;
        this.titleBar = titleBar;
        this.titleBarShare = titleBarShare;
        this.titleBarStar = titleBarStar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipEbookDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, so the returned root carries
        // no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipEbookDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own
        // ConstraintLayout root rather than parent; parent only supplies layout params. With
        // attachToParent true the root is added by hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.vip_ebook_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipEbookDetailActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups follow the alphabetical order of the field names, and the block is left at the
        // first null. For example, if emptyView and title are both absent, the message names
        // emptyView, and no views after it are searched.
        missingId: {
            id = R.id.applyMember;
            TextView applyMember = rootView.findViewById(id);
            if (applyMember == null) {
                break missingId;
            }

            id = R.id.backBtn;
            ImageView backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.bodyLayout;
            ScrollView bodyLayout = rootView.findViewById(id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.bookCover;
            // Only presence is checked here; what the cover view must contain is left to
            // VipEbookListCardBookCoverBinding.bind.
            View bookCover = rootView.findViewById(id);
            if (bookCover == null) {
                break missingId;
            }
            // The nested binding is built as soon as the cover view is found, before the remaining
            // lookups; if a later id is missing, this binding is dropped when the exception is
            // thrown.
            VipEbookListCardBookCoverBinding binding_bookCover = VipEbookListCardBookCoverBinding.bind(bookCover);

            id = R.id.buyNow;
            TextView buyNow = rootView.findViewById(id);
            if (buyNow == null) {
                break missingId;
            }

            id = R.id.category;
            // findViewById's generic result is cast to FbFlowLayout at this assignment, so a view
            // of another class under this id throws ClassCastException instead of breaking out of
            // the block.
            FbFlowLayout category = rootView.findViewById(id);
            if (category == null) {
                break missingId;
            }

            id = R.id.comment_num;
            TextView commentNum = rootView.findViewById(id);
            if (commentNum == null) {
                break missingId;
            }

            id = R.id.comment_score_bar;
            RatingBar commentScoreBar = rootView.findViewById(id);
            if (commentScoreBar == null) {
                break missingId;
            }

            id = R.id.comment_score_text;
            TextView commentScoreText = rootView.findViewById(id);
            if (commentScoreText == null) {
                break missingId;
            }

            id = R.id.content_bg;
            View contentBg = rootView.findViewById(id);
            if (contentBg == null) {
                break missingId;
            }

            id = R.id.content_intro_title;
            TextView contentIntroTitle = rootView.findViewById(id);
            if (contentIntroTitle == null) {
                break missingId;
            }

            id = R.id.contentIntroduction;
            TextView contentIntroduction = rootView.findViewById(id);
            if (contentIntroduction == null) {
                break missingId;
            }

            id = R.id.crown;
            ImageView crown = rootView.findViewById(id);
            if (crown == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TextView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.footBar;
            LinearLayout footBar = rootView.findViewById(id);
            if (footBar == null) {
                break missingId;
            }

            id = R.id.header;
            ConstraintLayout header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_bg;
            View headerBg = rootView.findViewById(id);
            if (headerBg == null) {
                break missingId;
            }

            id = R.id.knowMember;
            RelativeLayout knowMember = rootView.findViewById(id);
            if (knowMember == null) {
                break missingId;
            }

            id = R.id.knowMemberArrow;
            TextView knowMemberArrow = rootView.findViewById(id);
            if (knowMemberArrow == null) {
                break missingId;
            }

            id = R.id.memberReadFree;
            TextView memberReadFree = rootView.findViewById(id);
            if (memberReadFree == null) {
                break missingId;
            }

            id = R.id.memberType;
            TextView memberType = rootView.findViewById(id);
            if (memberType == null) {
                break missingId;
            }

            id = R.id.nonmemberPanel;
            LinearLayout nonmemberPanel = rootView.findViewById(id);
            if (nonmemberPanel == null) {
                break missingId;
            }

            id = R.id.payPrice;
            TextView payPrice = rootView.findViewById(id);
            if (payPrice == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.priceUnit;
            TextView priceUnit = rootView.findViewById(id);
            if (priceUnit == null) {
                break missingId;
            }

            id = R.id.readBtn;
            TextView readBtn = rootView.findViewById(id);
            if (readBtn == null) {
                break missingId;
            }

            id = R.id.readFreeOrBuyOrApplyMember;
            RelativeLayout readFreeOrBuyOrApplyMember = rootView.findViewById(id);
            if (readFreeOrBuyOrApplyMember == null) {
                break missingId;
            }

            id = R.id.readingVolume;
            TextView readingVolume = rootView.findViewById(id);
            if (readingVolume == null) {
                break missingId;
            }

            id = R.id.readingVolumeDesc;
            TextView readingVolumeDesc = rootView.findViewById(id);
            if (readingVolumeDesc == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ConstraintLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.titleBarShare;
            ImageView titleBarShare = rootView.findViewById(id);
            if (titleBarShare == null) {
                break missingId;
            }

            id = R.id.titleBarStar;
            ImageView titleBarStar = rootView.findViewById(id);
            if (titleBarStar == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list exactly. Many
            // neighbouring parameters share a type, so swapping two TextView arguments such as
            // price and payPrice would still compile but bind the wrong views.
            return new VipEbookDetailActivityBinding((ConstraintLayout) rootView, applyMember,
                    backBtn, bodyLayout, binding_bookCover, buyNow, category, commentNum,
                    commentScoreBar, commentScoreText, contentBg, contentIntroTitle,
                    contentIntroduction, crown, emptyView, footBar, header, headerBg, knowMember,
                    knowMemberArrow, memberReadFree, memberType, nonmemberPanel, payPrice, price,
                    priceUnit, readBtn, readFreeOrBuyOrApplyMember, readingVolume,
                    readingVolumeDesc, title, titleBar, titleBarShare, titleBarStar);
        }
        // id here is the one whose lookup failed, because each step assigns id before searching
        // and breaks right after a null result.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
