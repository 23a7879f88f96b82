package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The items of an answer card: how many there are, how many columns they take, each item's
 * answer state and what a click on one does. Adapters override one of the two names of each
 * hook; each hands on to the other.
 */
public abstract class CardAdapter {
    protected final Context context;

    public CardAdapter(Context context) {
        this.context = context;
    }

    public abstract int getCount();

    public int getColumns() {
        return getColumnCount();
    }

    public int getColumnCount() {
        return getColumns();
    }

    public AnswerItem.AnswerState getAnswerState(int position) {
        return getAnswerItem(position);
    }

    public AnswerItem.AnswerState getAnswerItem(int position) {
        return getAnswerState(position);
    }

    public void onItemClick(int position) {
        onQuestionClick(position);
    }

    public void onQuestionClick(int position) {
        onItemClick(position);
    }

    /** The item's button: its number and state, and a click that reaches onItemClick. */
    public View getView(final int position, View convertView, ViewGroup parent) {
        AnswerItem item = convertView instanceof AnswerItem ? (AnswerItem) convertView : new AnswerItem(context);
        item.setAnswer(getAnswerState(position));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(position);
            }
        });
        return item;
    }
}
