/*
 * Renders recite-book study cards in a tree list; HomeCardView inflates one card and bind fills it
 * from a ReciteBookConfigBean. bind chooses the action button's text and style from status and
 * marks the last-studied card. It adds a listen icon and a "last listened" tag to the title when
 * flagged, and sets the pass-rate bar and percentage. It also formats the section count and the
 * learner count. Clicks go to the adapter's itemClickListener. Covers load through Glide using the
 * adapter's requestOptions, which each card's constructor assigns.
 */
package com.vallenix.android.module.home.zj.zjhome.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigBean;
import com.vallenix.android.treeview.PinnedSectionTreeViewList;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.BaseTreeAdapter;
import unnamed.CenterCropTransform;
import unnamed.DrawableSpan;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.MultiTransformation;
import unnamed.OnItemClickListener;
import unnamed.RoundedCornersTransformation;

public class HomeStudyCardsAdapter extends BaseTreeAdapter<ReciteBookConfigBean> implements PinnedSectionTreeViewList.PinnedSectionAdapter {

    /**
     * Each card created by onCreateView is appended here, in creation order.
     */
    public List<View> itemViews;
    public RequestOptions requestOptions;
    /**
     * Read at click time, so it can be set after cards are created.
     */
    public OnItemClickListener<ReciteBookConfigBean> itemClickListener;

    /**
     * requestOptions stays null until the first card view is constructed.
     */
    public HomeStudyCardsAdapter(Context context) {
        super(context, 1);
        itemViews = new ArrayList<>();
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int param) {
        HomeCardView itemView = new HomeCardView(context);
        itemViews.add(itemView);
        return itemView;
    }

    @Override
    public View bindView(View contentView, Integer index, int depth, boolean hasMore, boolean expanded) {
        ReciteBookConfigBean item = items.get(index);
        HomeCardView itemView = (HomeCardView) contentView;
        itemView.bind(item);
        return itemView;
    }

    @Override
    public int getPinnedContainerId() {
        return R.layout.zjkpxx_study_card_recycler_item;
    }

    @Override
    public boolean isPinned(int index) {
        // Always false, so no card is pinned.
        return false;
    }

    public class HomeCardView extends FrameLayout {
        public View lastStudy;
        public ProgressBar progressBar;
        public ReciteBookConfigBean bean;
        public TextView nameText;
        public ImageView cover;
        public TextView continueText;
        public TextView totalText;
        public TextView studyPersonsText;
        public TextView progressText;
        public View studyInfo;
        public View top;

        public HomeCardView(@NonNull Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.zjkpxx_study_card_recycler_item, this);
            lastStudy = findViewById(R.id.viewLastStudy);
            progressBar = findViewById(R.id.viewStudyProgress);
            nameText = findViewById(R.id.view_card_name);
            studyInfo = findViewById(R.id.viewStudyInfo);
            cover = findViewById(R.id.view_cover);
            continueText = findViewById(R.id.viewContinue);
            totalText = findViewById(R.id.viewTotal);
            studyPersonsText = findViewById(R.id.viewStudyPersons);
            progressText = findViewById(R.id.viewProgress);
            top = findViewById(R.id.viewTop);

            setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(0, bean, this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Replaces the adapter-wide options each time a card is built. Every card sets an
            // equal center-crop plus rounded-corner transformation, with radius 12 passed as is
            // and not converted from dp.
            requestOptions = RequestOptions.bitmapTransform(
                    new MultiTransformation(new CenterCropTransform(),new RoundedCornersTransformation(12)));
        }


        public void bind(ReciteBookConfigBean bookConfigBean) {
            this.bean = bookConfigBean;
            // Only the card at position 0 shows the top header view.
            if (bookConfigBean.position == 0) {
                top.setVisibility(VISIBLE);
            } else {
                top.setVisibility(GONE);
            }
            // Status 0 shows "去学习" (go study) with study info and no progress. Status 1 shows "继续"
            // (continue) with progress. Any other status shows "已完成" (completed) in the orange
            // style with progress.
            if (bean.status ==  0 || bean.status ==  1) {
                continueText.setBackgroundResource(R.drawable.zjkpxx_bg_card);
                continueText.setTextColor(getContext().getResources().getColor(R.color.white_default));
                if (bean.status ==  0) {
                    continueText.setText("去学习");
                    progressBar.setVisibility(GONE);
                    progressText.setVisibility(GONE);
                    studyInfo.setVisibility(VISIBLE);
                } else {
                    continueText.setText("继续");
                    progressBar.setVisibility(VISIBLE);
                    progressText.setVisibility(VISIBLE);
                    studyInfo.setVisibility(GONE);
                }
            } else {
                continueText.setBackgroundResource(R.drawable.zjkpxx_bg_card_fff1e0);
                continueText.setTextColor(getContext().getResources().getColor(R.color.zjkpxx_FF8700));
                continueText.setText("已完成");
                progressBar.setVisibility(VISIBLE);
                progressText.setVisibility(VISIBLE);
                studyInfo.setVisibility(GONE);
            }
            if (bean.lastStudy) {
                lastStudy.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the layout matches
                // whether or not the card was last studied.
                lastStudy.setVisibility(INVISIBLE);
            }
            if (bean.isLastListen) {
                // Builds the title, a space, a one-space slot for the icon, and then the tag. For
                // example, a 4-character title puts the icon over [5,6) and the tag over [6,11).
                // That span is 5 characters, the length of " 上次听到" (last listened).
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bookConfigBean.reciteBook.title);
                spannableStringBuilder.append(" ");
                int start = spannableStringBuilder.length();
                spannableStringBuilder.append(" ");
                Drawable zjkpxx_icon_card_listen = AppContextHolder.getInstance().getResources().getDrawable(R.drawable.zjkpxx_icon_card_listen);
                // The drawable needs bounds to have a size when the span draws it; here it uses
                // its intrinsic size.
                zjkpxx_icon_card_listen.setBounds(0, 0, zjkpxx_icon_card_listen.getIntrinsicWidth(), zjkpxx_icon_card_listen.getIntrinsicHeight());
                DrawableSpan span = new DrawableSpan(zjkpxx_icon_card_listen);
                spannableStringBuilder.setSpan(span, start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = spannableStringBuilder.length();
                spannableStringBuilder.append(" 上次听到");
                // Only the tag gets the 10dp size (true means dip) and the fixed ARGB color; the
                // title keeps the view's own style.
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(10,true), start, start+5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(0xffb4bccc),start, start+5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameText.setText(spannableStringBuilder);
            } else {
                nameText.setText(bookConfigBean.reciteBook.title);
            }

            // From 80 to 99 the bar stays at 80 while the text shows the real rate; for example,
            // 93 gives a bar at 80 and "93%". Exactly 100 fills the bar and uses the tab select
            // color. All other values set the bar directly.
            if (bookConfigBean.passRate >= 80 && bookConfigBean.passRate < 100) {
                progressBar.setProgress(80);
                progressBar.setSecondaryProgress(80);
                progressText.setText(bookConfigBean.passRate + "%");
                progressText.setTextColor(getContext().getResources().getColor(R.color.fbui_color_percent));
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)progressText.getLayoutParams();
                // -2 is WRAP_CONTENT; every branch applies it, so the percentage text always sizes
                // to its content.
                params.width = -2;
                progressText.setLayoutParams(params);
            } else if (bookConfigBean.passRate == 100) {
                progressBar.setProgress(bookConfigBean.passRate);
                progressBar.setSecondaryProgress(bookConfigBean.passRate);
                progressText.setText(bookConfigBean.passRate + "%");
                progressText.setTextColor(getContext().getResources().getColor(R.color.fbui_color_tab_select));
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)progressText.getLayoutParams();
                params.width = -2;
                progressText.setLayoutParams(params);
            } else {
                progressBar.setProgress(bookConfigBean.passRate);
                progressBar.setSecondaryProgress(bookConfigBean.passRate);
                progressText.setText(bookConfigBean.passRate + "%");
                progressText.setTextColor(getContext().getResources().getColor(R.color.fbui_color_percent));
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)progressText.getLayoutParams();
                params.width = -2;
                progressText.setLayoutParams(params);
            }

            // Page count followed by "节" (sections).
            totalText.setText(bookConfigBean.reciteBook.pageCount + "节");
            // Counts above 1000 are shown in thousands with one decimal, so 2500 becomes "2.5k人";
            // exactly 1000 shows "1000人". String.format uses the default locale, which can change
            // the decimal separator.
            if (bookConfigBean.reciteBook.reciteCount > 1000) {
                studyPersonsText.setText(String.format("%.1f", bookConfigBean.reciteBook.reciteCount/1000f) + "k人");
            } else {
                studyPersonsText.setText(bookConfigBean.reciteBook.reciteCount + "人");
            }

            // Shows blank_image while the banner loads.
            Glide.with(cover)
                    .load(bookConfigBean.reciteBook.banner)
                    .apply(requestOptions)
                    .placeholder(R.drawable.blank_image)
                    .into(cover);
        }
    }
}
