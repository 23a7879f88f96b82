package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;


/**
 * one chapter: an optional title above an AnswerCard
 */
public class ChapterPanel extends FbLinearLayout
{
    @ViewId(R.id.text_chapter_title)
    TextView chapterTitle;
    @ViewId(R.id.answer_card)
    AnswerCard answerCard;
    ChapterPanelDelegate delegate;

    public ChapterPanel(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
    }
    
    public ChapterPanel(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    public ChapterPanel(final Context context, final int n, final int attrs) {
        super(context);
        // refreshTheme uses the injected title and card, so it must run after initView has
        // injected them
        this.refreshTheme();
    }
    
    @Override
    protected final void initView(final Context context, final LayoutInflater layoutInflater, final AttributeSet set) {
        super.initView(context, layoutInflater, set);
        layoutInflater.inflate(R.layout.view_chapter_panel, this);
        Injector.inject(this, this);
        this.setOrientation(LinearLayout.VERTICAL);
    }
    
    public void setDelegate(final ChapterPanelDelegate delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final void refreshTheme() {
        // fixed colour resources, applied through the theme plugin
        this.getThemePlugin().setBackground((View)this.chapterTitle, R.color.bg_answer_card_chapter_title);
        this.getThemePlugin().setBackground(this.answerCard, R.color.bg_report);
        this.getThemePlugin().setTextColor(this.chapterTitle, R.color.text_answer_card_chapter_title);  
    }
    
    /**
     * getCount and getTitle take a chapter index; onItemClick and getItem take a global item index
     */
    public abstract static class ChapterPanelDelegate
    {
        public abstract void onItemClick(final int p0);
        
        public abstract boolean hasTitle();
        
        public abstract int getCount(final int p0);
        
        public abstract String getTitle(final int p0);
        
        public abstract AnswerItem.AnswerState getItem(final int p0);
    }
    
    /**
     * maps chapter-local positions to global ones by adding offset: with offset 3, local 0 is item
     * 3
     */
    final class ChapterAnswerAdapter extends CardAdapter
    {
        private final int chapterIndex;
        private final int offset;
        private final int columns;
        
        private ChapterPanel panel;
        
        public ChapterAnswerAdapter(final int chapterIndex, final int offset, final int columns) {
            super(ChapterPanel.this.getContext());
            // delegate is read from the panel on every call, so a later setDelegate also changes
            // this adapter
            this.panel = ChapterPanel.this;
            this.chapterIndex = chapterIndex;
            this.offset = offset;
            this.columns = columns;
        }
        
        @Override
        public final int getCount() {
            // not cached; asked of the delegate on each call
            return panel.delegate.getCount(this.chapterIndex);
        }
        
        @Override
        public final int getColumns() {
            return this.columns;
        }
        
        @Override
        public final void onItemClick(final int n) {
            final int n2 = n + this.offset;
            panel.delegate.onItemClick(n2);
        }
        
        @Override
        public final AnswerItem.AnswerState getAnswerState(final int n) {
            final int n2 = n + this.offset;
            return panel.delegate.getItem(n2);
        }
    }
}
