package com.vallenix.android.common.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import unnamed.DialogManager;

/**
 * A LinearLayout that builds itself through the init hooks and themes itself at once. Every constructor
 * reads the XML attributes ({@link #loadAttributes}; they may be null), then calls {@link #init},
 * which hands on to {@link #initView}, then {@link #onInitView}, then {@link #buildView}:
 * a subclass overrides the one hook it uses and calls super. Then {@link #applyTheme} runs, which
 * likewise hands on, through {@link FbContainer}, to {@link #onApplyTheme}, {@link #onThemeChanged}
 * and {@link #refreshTheme}.
 */
public class FbLinearLayout extends LinearLayout implements FbContainer {

    public FbLinearLayout(Context context) {
        super(context);
        setUp(context, null);
    }

    public FbLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context, attrs);
    }

    public FbLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp(context, attrs);
    }

    private void setUp(Context context, AttributeSet attrs) {
        loadAttributes(attrs);
        init(context, LayoutInflater.from(context), attrs);
        applyTheme();
    }

    /** Reads the view's XML attributes, before {@link #init}; hands on to {@link #parseAttributes}. */
    public void loadAttributes(AttributeSet attrs) {
        parseAttributes(attrs);
    }

    /** The last of the attribute hooks; the container itself has no attributes. */
    protected void parseAttributes(AttributeSet attrs) {
    }

    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        initView(context, inflater, attrs);
    }

    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        onInitView(context, inflater, attrs);
    }

    protected void onInitView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        buildView(context, inflater, attrs);
    }

    /** The last of the init hooks; hands on to {@link #onInflate}. */
    protected void buildView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        onInflate(context, inflater, attrs);
    }

    /** Where a container inflates its own content; this one has none. */
    public void onInflate(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }

    public DialogManager getThemePlugin() {
        return DialogManager.getInstance();
    }
}
