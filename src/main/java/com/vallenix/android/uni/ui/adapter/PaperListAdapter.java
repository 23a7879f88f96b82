package com.vallenix.android.uni.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.uni.data.paper.Paper;
import com.vallenix.android.uni.ui.paper.PaperItemView;

import java.util.Iterator;
import java.util.List;

import unnamed.FbListAdapter;

/**
 * The rows of a list of papers: each paper's name, and where the user stands in it (not started,
 * started, finished).
 */
public class PaperListAdapter extends FbListAdapter<Paper> {

    public PaperListAdapter(Context context) {
        super(context);
    }

    /** Takes out the empty entries of a page before it is shown. */
    public static void prepare(List<Paper> papers) {
        for (Iterator<Paper> it = papers.iterator(); it.hasNext(); ) {
            if (it.next() == null) {
                it.remove();
            }
        }
    }

    /** Puts the paper as fetched again in place of the row of the same id. */
    public void updateItem(Paper paper) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == paper.getId()) {
                items.set(i, paper);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    protected View newView(LayoutInflater inflater, ViewGroup parent) {
        return new PaperItemView(parent.getContext());
    }

    @Override
    protected void bindView(int position, View view) {
        PaperItemView itemView = (PaperItemView) view;
        Paper paper = getItem(position);
        itemView.textTitle.setText(paper.getName());
        if (paper.getExercise() == null) {
            itemView.textDifficulty.setText("未开始");
        } else if (paper.getExercise().isSubmitted()) {
            itemView.textDifficulty.setText("已完成");
        } else {
            itemView.textDifficulty.setText("未完成");
        }
    }
}
