package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.DensityUtils;
import unnamed.StyleableAttrs;

/**
 * vertical list of ChapterPanels, one per chapter, each a 5-column answer card; items are numbered
 * across chapters by a running offset
 */
public class ChapterAnswerCard extends FbLinearLayout {
    private static final int defaultTitleHeight = DensityUtils.dp(30);
    private int titleHeight;
    private int titleTextColor;
    private int titleBackground;
    private ChapterAnswerCardDelegate delegate;
    private ChapterPanel.ChapterPanelDelegate panelDelegate;
    
    public ChapterAnswerCard(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        // every call reads delegate when it runs, so setDelegate must come before updateChapters
        // or any click
        this.panelDelegate = new ChapterPanel.ChapterPanelDelegate() {
            @Override
            public final void onItemClick(final int n) {
            	ChapterAnswerCard.this.delegate.onItemClick(n);
            }
            
            @Override
            public final boolean hasTitle() {
                return ChapterAnswerCard.this.delegate.hasTitle();
            }
            
            @Override
            public final int getCount(final int n) {
                return ChapterAnswerCard.this.delegate.getCount(n);
            }
            
            @Override
            public final String getTitle(final int n) {
                return ChapterAnswerCard.this.delegate.getTitle(n);
            }

            @Override
            public final AnswerItem.AnswerState getItem(int n) {            	
                return ChapterAnswerCard.this.delegate.getItem(n);
            }
        };
    }
    
    public ChapterAnswerCard(final Context context, final AttributeSet set) {
        super(context, set);
        this.panelDelegate = new ChapterPanel.ChapterPanelDelegate() {
            @Override
            public final void onItemClick(final int n) {
                ChapterAnswerCard.this.delegate.onItemClick(n);
            }
            
            @Override
            public final boolean hasTitle() {
                return ChapterAnswerCard.this.delegate.hasTitle();
            }
            
            @Override
            public final int getCount(final int n) {
               return ChapterAnswerCard.this.delegate.getCount(n);
            }
            
            @Override
            public final String getTitle(final int n) {
               return ChapterAnswerCard.this.delegate.getTitle(n);
            }

            @Override
            public final AnswerItem.AnswerState getItem(int n) {            	
                return ChapterAnswerCard.this.delegate.getItem(n);
            }
        };
    }
    
    public ChapterAnswerCard(final Context context) {
        super(context);
        this.panelDelegate = new ChapterPanel.ChapterPanelDelegate() {
            @Override
            public final void onItemClick(final int n) {
            	ChapterAnswerCard.this.delegate.onItemClick(n);
            }
            
            @Override
            public final boolean hasTitle() {
                return ChapterAnswerCard.this.delegate.hasTitle();
            }
            
            @Override
            public final int getCount(final int n) {
               return ChapterAnswerCard.this.delegate.getCount(n);
            }
            
            @Override
            public final String getTitle(final int n) {
               return ChapterAnswerCard.this.delegate.getTitle(n);
            }

            @Override
            public final AnswerItem.AnswerState getItem(int n) {            	
                return ChapterAnswerCard.this.delegate.getItem(n);
            }
        };
    }
    
    @Override
    protected final void initView(final Context context, final LayoutInflater layoutInflater, final AttributeSet set) {
        super.initView(context, layoutInflater, set);
        // 1 is VERTICAL
        this.setOrientation(1);
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableAttrs.ChapterAnswerCard, 0, 0);
        // styleable indexes: 0 title height, 1 title background, 2 title text colour, each with a
        // default
        this.titleHeight = (int) obtainStyledAttributes.getDimension(0, ChapterAnswerCard.defaultTitleHeight);
        this.titleTextColor = obtainStyledAttributes.getResourceId(2, R.color.text_answer_card_chapter_title);
        this.titleBackground = obtainStyledAttributes.getResourceId(1, R.color.bg_answer_card_chapter_title);
        // the TypedArray must not be used after recycle
        obtainStyledAttributes.recycle();
    }
    
    /**
     * n is the chapter count; child i is reused for chapter i, missing panels are created and
     * extras removed
     */
    public final void updateChapters(int n, final int n2) {
        int n3 = 0;
        for (int n4 = 0; n4 < n; n4++) {
            ChapterPanel panel = (ChapterPanel) this.getChildAt(n4);
            
            if (panel == null) {
                panel = new ChapterPanel(this.getContext(), titleTextColor, titleBackground);
                this.addView(panel, new LinearLayout.LayoutParams(-1, -2));
            }
            panel.setDelegate(this.panelDelegate);
            
            // empty chapters are hidden, not removed, so child index stays equal to chapter index
            if (panel.delegate.getCount(n4) == 0) {
                // 8 is GONE, 0 is VISIBLE
                panel.setVisibility(8);
            }
            else {
                panel.setVisibility(0);
                if (panel.delegate.hasTitle()) {
                    DensityUtils.show(panel.chapterTitle);
                    panel.chapterTitle.setText(panel.delegate.getTitle(n4));
                }
                else {
                    DensityUtils.hide(panel.chapterTitle);
                }
                // n3 counts the items of all earlier chapters: counts 3, 0, 4 give offsets 0, 3, 3
                panel.answerCard.setAdapter(panel.new ChapterAnswerAdapter(n4, n3, 5));
            }
            
            // an empty chapter adds 0, so the offsets of later chapters are unchanged
            n3 += delegate.getCount(n4);
        }
        
        // drop panels left over from a previous, longer chapter list
        for (int k = this.getChildCount() - 1; k >= n; --k) {
            // going downward keeps the indexes still to be removed valid
            this.removeViewAt(k);
        }
    }

    public void setDelegate(final ChapterAnswerCardDelegate delegate) {
        this.delegate = delegate;
    }

    public abstract static class ChapterAnswerCardDelegate {
        public abstract void onItemClick(final int p0);
        
        public abstract boolean hasTitle();
        
        public abstract int getCount(final int p0);
        
        public abstract String getTitle(final int p0);
        
        public abstract AnswerItem.AnswerState getItem(final int p0);
    }
}
