package com.vallenix.android.ti.paperlist.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.business.tiku.common.paper.data.Paper;
import com.vallenix.android.ti.R;
import com.vallenix.android.ui.RoundCornerButton;

/**
 * A paper row of a question bank's paper list: its title, difficulty and how many did it. While
 * the user picks a paper to download (a selected position other than -1) the rows are dimmed; the
 * adapter then shows the download button of the picked row.
 */
public class PapersViewHolder extends RecyclerView.ViewHolder {

    /**
     * Told when a row is long-pressed, with its adapter position (true when it was handled), when
     * it is tapped, and when its download button is tapped.
     */
    public interface OnPaperLongClickListener {
        boolean onItemLongClick(int position);

        void onItemClick(Paper paper);

        void onDownloadClick(Paper paper);
    }

    @BindView
    TextView textTitle;

    @BindView
    TextView textDifficulty;

    @BindView
    RoundCornerButton finishTimes;

    @BindView
    View container;

    @BindView
    ImageView downloadView;

    @BindView
    View downloadContainer;

    public PapersViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjti_item_paperlist_item2, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows the paper. The download button is hidden here and shown again by the adapter for the
     * picked row only.
     */
    public void bind(Paper paper, OnPaperLongClickListener longClickListener, int selectedPosition) {
        textTitle.setText(paper.getName());
        textDifficulty.setText(itemView.getContext().getString(R.string.form_difficulty_short,
                (float) paper.getPaperMeta().getDifficulty()));
        int finishCount = paper.getExercise() == null ? 0 : paper.getExercise().getFinishCount();
        if (paper.hasNotSubmittedExercise()) {
            finishTimes.setText(itemView.getContext().getString(R.string.notPracticed));
            finishTimes.setVisibility(View.VISIBLE);
        } else if (finishCount > 0) {
            finishTimes.setText(itemView.getContext().getString(R.string.paper_finish_count, finishCount));
            finishTimes.setVisibility(View.VISIBLE);
        } else {
            finishTimes.setVisibility(View.GONE);
        }
        downloadContainer.setVisibility(View.GONE);
        downloadView.setVisibility(View.GONE);
        container.setAlpha(selectedPosition == -1 ? 1f : 0.5f);
        itemView.setOnClickListener(v -> longClickListener.onItemClick(paper));
        downloadView.setOnClickListener(v -> longClickListener.onDownloadClick(paper));
    }
}
