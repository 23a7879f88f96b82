/*
 * Lays out the pages of a question sheet for a fragment pager: optional chapter tip pages, one
 * page per question, and a final answer card page. The constructor builds the page list and a
 * question-index-to-page map once from the data source's QuestionIndexer. getItem later turns each
 * PageItem into a ChapterTipFragment, UniQuestionFragment or QuestionAnswerCardFragment, and reads
 * chapters and callbacks from the data source again. The is and get helpers translate between page
 * numbers and question indexes.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.uni.data.question.Chapter;
import com.vallenix.android.uni.data.question.Sheet;
import com.vallenix.android.uni.fragment.BaseAnswerCardFragment;
import com.vallenix.android.uni.fragment.QuestionAnswerCardFragment;
import com.vallenix.android.uni.fragment.TextTipFragment;
import com.vallenix.android.uni.fragment.UniQuestionFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ItemPagerAdapter;
import unnamed.Logger;
import unnamed.QuestionIndexer;
import unnamed.ReceiverBuilder;
import unnamed.TextSizeListener;
import unnamed.UserSettings;

public final class QuestionPagerAdapter extends ItemPagerAdapter {
    private PageItem[] items;
    private PagerDataSource dataSource;
    /**
     * Maps question index to page number; every question index from 0 to ids.length - 1 gets an
     * entry.
     */
    private Map<Integer, Integer> pagePositions;
    private int sheetId;

    public QuestionPagerAdapter(FragmentManager fm, int sheetId, PagerDataSource dataSource) {
        super(fm);
        this.sheetId = sheetId;
        this.dataSource = dataSource;
        QuestionIndexer sheetInfo = this.dataSource.getSheetInfo();
        Sheet sheet = sheetInfo.sheetHolder.getSheet();
        int[] ids = sheetInfo.getQuestionIds();
        // chapter tip pages are only shown for sheet types 1 and 2
        boolean includeChapter = sheet.getType() == 1 || sheet.getType() == 2;
        List<PageItem> items = new ArrayList<>();
        this.pagePositions = new HashMap<>();
        Set<Integer> chapterSet = new HashSet<>();
        // Example: sheet type 1 has three questions, and Logger.chapterIdAt gives 0, 0, 1. The
        // pages are chapter 0, question 0, question 1, chapter 1, question 2, answer card, and
        // pagePositions is {0:1, 1:2, 2:4}.
        for (int i = 0; i < ids.length; i++) {
            int chapterId = Logger.chapterIdAt(sheetInfo.chapters, i);
            // A chapter page is inserted only before the first question that maps to that chapter,
            // and a negative chapter id adds none. The chapter id is stored as the item's index
            // and later used to index the chapters array.
            if (includeChapter && chapterId >= 0 && !chapterSet.contains(chapterId)) {
                chapterSet.add(chapterId);
                items.add(new PageItem(ItemType.CHAPTER, chapterId, -1));
            }
            items.add(new PageItem(ItemType.QUESTION, i, ids[i]));
            this.pagePositions.put(i, items.size() - 1);
        }
        // The answer card is always the last page, so a sheet with no questions still has one
        // page.
        items.add(new PageItem(ItemType.ANSWER_CARD, 0, -1));
        this.items = items.toArray(new PageItem[items.size()]);
    }

    public final boolean isQuestion(int page) {
        return this.items[page].kind == ItemType.QUESTION;
    }

    public final boolean isChapter(int page) {
        return this.items[page].kind == ItemType.CHAPTER;
    }

    public final boolean isAnswerCard(int page) {
        return this.items[page].kind == ItemType.ANSWER_CARD;
    }

    public final int getPagePosition(int questionIndex) {
        // questionIndex must be a key in pagePositions; otherwise get returns null and unboxing
        // throws NullPointerException.
        return this.pagePositions.get(questionIndex).intValue();
    }

    public final int getQuestionIndex(int page) {
        // Returns -1 for chapter and answer card pages.
        return this.items[page].kind == ItemType.QUESTION ? this.items[page].index : -1;
    }

    @Override
    public final Fragment getItem(int i) {
        PageItem item = this.items[i];
        FbFragment fragment;
        if (item.kind == ItemType.CHAPTER) {
            int index = item.index;
            Chapter[] chapters = this.dataSource.getSheetInfo().chapters;
            String chapterDesc = chapters[index].getDesc();
            fragment = ChapterTipFragment.newInstance(chapters[index].getName(), chapterDesc);
        } else if (item.kind == ItemType.ANSWER_CARD) {
            QuestionAnswerCardFragment questionAnswerCardFragment = new QuestionAnswerCardFragment();
            fragment = questionAnswerCardFragment;
            questionAnswerCardFragment.setCallback(this.dataSource.getAnswerCardArgs());
        } else {
            // Passes the question id, the zero-based question index, the sheet id and the
            // controller from the data source.
            fragment = UniQuestionFragment.newInstance(item.id, item.index, this.sheetId, this.dataSource.getQuestionArgs());
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return this.items.length;
    }

    /**
     * Supplies the sheet layout and the callbacks handed to each created fragment; getSheetInfo is
     * read in the constructor and again in getItem.
     */
    public interface PagerDataSource {
        UniQuestionFragment.ExerciseController getQuestionArgs();

        BaseAnswerCardFragment.AnswerCardCallback getAnswerCardArgs();

        QuestionIndexer getSheetInfo();
    }

    /**
     * A chapter tip page that keeps its description text at the user's chosen size, both when the
     * view is created and whenever an update.text.size broadcast arrives.
     */
    public static class ChapterTipFragment extends TextTipFragment implements TextSizeListener {
        public static ChapterTipFragment newInstance(String title, String desc) {
            ChapterTipFragment fragment = new ChapterTipFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("desc", desc);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = super.createView(inflater, container, savedInstanceState);
            // Applied after super.createView returns, so the size is set on the view just built.
            onTextSizeChanged(UserSettings.getInstance().textSize);
            return view;
        }

        @Override
        public final ReceiverBuilder getBroadcastFilter() {
            return super.getBroadcastFilter().addAction("update.text.size", this);
        }

        @Override
        public final void onReceive(Intent intent) {
            if (intent.getAction().equals("update.text.size")) {
                onTextSizeChanged(UserSettings.getInstance().textSize);
            } else {
                super.onReceive(intent);
            }
        }

        @Override
        public final void onTextSizeChanged(int textSize) {
            this.descView.setTextSize(textSize);
        }
    }

    static final class PageItem {
        /**
         * Holds the question id for question pages and -1 for the others.
         */
        int id;
        /**
         * Holds the question index for question pages, the chapter id for chapter pages and 0 for
         * the answer card.
         */
        int index;
        ItemType kind;

        PageItem(ItemType kind, int index, int id) {
            this.kind = kind;
            this.index = index;
            this.id = id;
        }
    }

    enum ItemType {
        CHAPTER,
        QUESTION,
        ANSWER_CARD
    }
}
