/*
 * Binds one Paper to a list row. The title is built from an optional new-tag image, an optional
 * video icon span and the paper name. A difficulty line gets a suffix based on the paper's
 * exercise status. Clicks and long clicks go to an optional PaperActionListener, and with none set
 * they do nothing.
 */
package com.vallenix.android.uni.activity.papers.list;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.business.tiku.common.paper.data.Paper;
import com.vallenix.android.uni.R;

import unnamed.DrawableSpan;
import unnamed.ImageTextUtils;

public class PapersViewHolder extends RecyclerView.ViewHolder {

    @BindView
    TextView textDifficulty;

    @BindView
    TextView textTitle;

    public interface PaperActionListener {
        void onPaperClick(Paper paper);

        boolean onPaperLongClick(Paper paper, View view);
    }

    public PapersViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_paper, viewGroup, false));
        ButterKnife.bind(this, this.itemView);
    }

    public void bind(final Paper paper, final PaperActionListener paperActionListener) {
        // Holders are reused, so the title is cleared before the tag and name are appended.
        // Otherwise the previous paper's text would stay.
        this.textTitle.setText("");
        if (paper.isNewPaper()) {
            this.textTitle.setText(ImageTextUtils.fromDrawable(this.itemView.getContext(), R.drawable.new_tag));
            this.textTitle.append(" ");
        }
        this.textTitle.append(getTitleText(paper));
        this.textDifficulty.setText(getDifficultyText(paper));
        this.itemView.setOnClickListener(view -> onItemClick(paperActionListener, paper, view));
        this.itemView.setOnLongClickListener(view -> onItemLongClick(paperActionListener, paper, view));
    }

    private static void onItemClick(PaperActionListener paperActionListener, Paper paper, View view) {
        if (paperActionListener != null) {
            paperActionListener.onPaperClick(paper);
        }
    }

    /**
     * The listener receives the title view, not the whole row. With no listener, false leaves the
     * long click unconsumed.
     */
    private boolean onItemLongClick(PaperActionListener paperActionListener, Paper paper, View view) {
        if (paperActionListener != null) {
            return paperActionListener.onPaperLongClick(paper, this.textTitle);
        }
        return false;
    }

    /**
     * A missing exercise counts as 0 finished. Difficulty is shown as a float, followed by one
     * suffix. If an exercise is unsubmitted, the not-practiced text is used. Otherwise 0 finished
     * adds nothing, and, say, 3 finished adds the finish-count text with 3.
     */
    private String getDifficultyText(Paper paper) {
        int finishCount = paper.getExercise() == null ? 0 : paper.getExercise().getFinishCount();
        boolean hasNotSubmittedExercise = paper.hasNotSubmittedExercise();
        return new StringBuilder(this.itemView.getContext().getString(R.string.form_difficulty_short, Float.valueOf((float) paper.getPaperMeta().getDifficulty()))).append(hasNotSubmittedExercise ? this.itemView.getContext().getString(R.string.notPracticed) : finishCount == 0 ? "" : this.itemView.getContext().getString(R.string.paper_finish_count, Integer.valueOf(finishCount))).toString();
    }

    /**
     * The first space is replaced by the video drawable through a span. setBounds gives the
     * drawable its intrinsic size, since without bounds it would draw at zero size. Flag 17 is
     * SPAN_INCLUSIVE_EXCLUSIVE. The second space separates the icon from the name.
     */
    private CharSequence getTitleText(Paper paper) {
        if (!paper.hasVideo()) {
            return paper.getName();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(" ");
        Drawable drawable = this.itemView.getContext().getResources().getDrawable(R.drawable.video_icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannableStringBuilder.setSpan(new DrawableSpan(drawable), 0, spannableStringBuilder.length(), 17);
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(paper.getName());
        return spannableStringBuilder;
    }
}
