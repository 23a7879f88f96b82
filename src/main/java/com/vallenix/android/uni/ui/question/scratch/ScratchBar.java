/*
 * Provides the toolbar above the scratch pad, with back, clear, undo and redo buttons. Taps on
 * clear, undo and redo are passed to a ScratchBarListener that the owner assigns, and each is
 * logged twice through Analytics: once as a named event and once as a category/action/label event
 * whose label depends on the from value. The owner calls updateButtons after every history change
 * so the buttons are enabled to match its drawing history.
 */
package com.vallenix.android.uni.ui.question.scratch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.ui.bar.NavigationBar;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.Analytics;
import unnamed.BackClickListener;
import unnamed.ReportDimens;
import unnamed.ThemeRefreshable;

public class ScratchBar extends FbLinearLayout implements ThemeRefreshable
{
    private TextView backButton;
    private TextView emptyButton;
    private TextView redoButton;
    private TextView undoButton;
    /**
     * Receives the clear, undo and redo taps; it is dereferenced without a null check, so it must
     * be assigned before any of those buttons can be tapped.
     */
    ScratchBarListener listener;
    /**
     * Chooses the analytics label: 1 or 2 logs "test", and any other value, including the default
     * 0, logs "exam".
     */
    private int from;

    public ScratchBar(Context context)
    {
        super(context);
    }

    public ScratchBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ScratchBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_scratch_bar, this);
        Injector.inject(this, this);

        // Uses the navigation bar's side padding on the left and the report right padding on the
        // right, with no vertical padding.
        setPadding(NavigationBar.sidePadding, 0, ReportDimens.rightPadding, 0);

        backButton = (TextView) findViewById(R.id.text_back);
        emptyButton = (TextView) findViewById(R.id.text_empty);
        undoButton = (TextView) findViewById(R.id.text_undo);
        redoButton = (TextView) findViewById(R.id.text_redo);

        backButton.setOnClickListener(new BackClickListener(getContext()));
        emptyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                // The listener is called before either analytics event is logged.
                listener.onClear();
                Analytics.getInstance().logEvent(getContext(), "fb_question_draft_clear");
                if(from == 1 || from ==2)
                	Analytics.getInstance().logEvent("draft", "clear", "test");
                else
                	Analytics.getInstance().logEvent("draft", "clear", "exam");
            }
        });
        undoButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                listener.onUndo();
                Analytics.getInstance().logEvent(getContext(), "fb_question_draft_undo");
                if(from == 1 || from ==2)
                    Analytics.getInstance().logEvent("draft", "undo", "test");
                else
                	Analytics.getInstance().logEvent("draft", "undo", "exam");
            }
        });
        redoButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                listener.onRedo();
                Analytics.getInstance().logEvent(getContext(), "fb_question_draft_redo");
                if(from == 1 || from ==2)
                    Analytics.getInstance().logEvent("draft", "redo", "test");
                else
                	Analytics.getInstance().logEvent("draft", "redo", "exam");
            }
        });
    }

    /**
     * size is the total number of history entries and pathCount is how many of them are applied.
     * For example, size 3 and pathCount 3 enables clear and undo but disables redo, because
     * nothing is left to redo. With pathCount 1 and isLastEmpty true, clear is disabled since the
     * canvas was just cleared, while undo stays enabled.
     */
    public final void updateButtons(int size, int pathCount, boolean isLastEmpty)
    {
        this.emptyButton.setEnabled(pathCount > 0 && !isLastEmpty);
        this.undoButton.setEnabled(pathCount > 0);
        this.redoButton.setEnabled(pathCount < size);
    }

    /**
     * Called by the owning fragment only when its type is positive, so the field otherwise keeps
     * its default of 0.
     */
    public void setFrom(int from)
    {
        this.from = from;
    }

    @Override
    public final void applyTheme()
    {
        super.applyTheme();

        // Sets the bar background and gives each button its own selector drawable from the active
        // theme.
        getThemePlugin().applyBackgroundColor(this, R.color.bg_bar);

        getThemePlugin().applyBackground((View) backButton, R.drawable.selector_bar_item_close);
        getThemePlugin().applyBackground((View) emptyButton, R.drawable.selector_bar_item_empty);
        getThemePlugin().applyBackground((View) undoButton, R.drawable.selector_bar_item_undo);
        getThemePlugin().applyBackground((View) redoButton, R.drawable.selector_bar_item_redo);
    }

    /**
     * Callbacks for the three editing buttons; the back button is handled separately by
     * BackClickListener.
     */
    public abstract static class ScratchBarListener {
        public abstract void onUndo();

        public abstract void onRedo();

        public abstract void onClear();
    }
}
