package com.vallenix.android.uni.ui.question;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.uni.fragment.BaseAnswerCardFragment;
import com.vallenix.android.uni.fragment.QuestionAnswerCardFragment;

import java.util.ArrayList;
import java.util.List;

/** The numbered buttons that a question screen's answer-card page shows, for tests to read. */
public final class AnswerCardItems {

    private AnswerCardItems() {
    }

    /** The answer card's page of the screen, once the pager has built it, or null. */
    public static QuestionAnswerCardFragment cardOf(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionAnswerCardFragment && fragment.getView() != null) {
                return (QuestionAnswerCardFragment) fragment;
            }
        }
        return null;
    }

    /** The buttons of the screen's answer card, one a question (none before it is shown). */
    public static List<AnswerItem> of(FragmentActivity activity) {
        List<AnswerItem> items = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseAnswerCardFragment && fragment.getView() != null) {
                OptionItems.collect(fragment.getView(), AnswerItem.class, items);
            }
        }
        return items;
    }
}
