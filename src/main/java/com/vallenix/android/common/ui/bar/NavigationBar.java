/*
 * Lays out a bar with up to three child slots: left, right and title. loadAttributes reads each
 * slot's child id and visibility from styled attributes, and falls back to getLeftId, getRightId
 * or getTitleId when an id is absent. init pads both sides, inflates getLayoutId into the bar and
 * binds the slots. onFinishInflate binds again and then calls the onViewsReady hook. Binding finds
 * each child by id, adds position rules to its layout params and shows it or hides it. Subclasses
 * supply the layout and the fallback ids.
 */
package com.vallenix.android.common.ui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.common.ui.container.FbRelativeLayout;

import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.UbbResources;

public abstract class NavigationBar extends FbRelativeLayout {
    /**
     * Ten dp converted to pixels once, at class load; init applies it to the left and right
     * padding only and keeps the current top and bottom padding.
     */
    public static final int sidePadding = DensityUtils.dp(10);
    private int leftResId;
    public boolean leftVisible;
    public View leftView;
    private int rightResId;
    public boolean rightVisible;
    public View rightView;
    private int titleResId;
    public boolean titleVisible;
    public View titleView;

    public abstract int getLayoutId();

    public NavigationBar(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public NavigationBar(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public NavigationBar(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attr) {
        super.init(context, inflater, attr);
        setPadding(sidePadding, getPaddingTop(), sidePadding, getPaddingBottom());
        inflater.inflate(getLayoutId(), this, true);
        bindViews();
    }

    @Override
    public void loadAttributes(AttributeSet attr) {
        super.loadAttributes(attr);
        // The current field values are the defaults; the fields start at 0, so an attribute the
        // XML leaves out yields 0 and is replaced by the fallback below.
        TypedArray typedArray = getContext().obtainStyledAttributes(attr, UbbResources.NavigationBar, 0, 0);
        this.leftResId = typedArray.getResourceId(UbbResources.NavigationBar_naviLeft, this.leftResId);
        this.rightResId = typedArray.getResourceId(UbbResources.NavigationBar_naviRight, this.rightResId);
        this.titleResId = typedArray.getResourceId(UbbResources.NavigationBar_naviTitle, this.titleResId);
        // A slot is visible unless its flag is set to false in XML; subclasses may still change
        // these flags after this call.
        this.leftVisible = typedArray.getBoolean(UbbResources.NavigationBar_leftVisible, true);
        this.rightVisible = typedArray.getBoolean(UbbResources.NavigationBar_rightVisible, true);
        this.titleVisible = typedArray.getBoolean(UbbResources.NavigationBar_titleVisible, true);
        typedArray.recycle();
        // 0 means no id was given; the base getters also return 0, so a slot without an attribute
        // or an override is never bound.
        if (this.leftResId == 0) {
            this.leftResId = getLeftId();
        }
        if (this.rightResId == 0) {
            this.rightResId = getRightId();
        }
        if (this.titleResId == 0) {
            this.titleResId = getTitleId();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bindViews is also called from init, and each slot is bound only while its view field is
        // still null, so a second call does not add rules or reset visibility on slots that are
        // already bound.
        bindViews();
        onViewsReady();
    }

    public void bindViews() {
        LayoutParams layoutParams;
        // Binds the left slot only if it has an id, a child with that id exists and it is not yet
        // bound; it gets rules 9 and 15, with -1 as the rule value.
        if (!(this.leftResId == 0 || findViewById(this.leftResId) == null || this.leftView != null)) {
            this.leftView = findViewById(this.leftResId);
            layoutParams = (LayoutParams) this.leftView.getLayoutParams();
            layoutParams.addRule(9,-1);
            layoutParams.addRule(15,-1);
            this.leftView.setLayoutParams(layoutParams);
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden slot takes no space in the
            // layout.
            this.leftView.setVisibility(this.leftVisible ? 0 : 8);
        }
        // The right slot gets the same treatment with rule 11 in place of 9, so it is anchored
        // opposite the left slot and shares rule 15 with it.
        if (!(this.rightResId == 0 || findViewById(this.rightResId) == null || this.rightView != null)) {
            this.rightView = findViewById(this.rightResId);
            layoutParams = (LayoutParams) this.rightView.getLayoutParams();
            layoutParams.addRule(11,-1);
            layoutParams.addRule(15,-1);
            this.rightView.setLayoutParams(layoutParams);
            this.rightView.setVisibility(this.rightVisible ? 0 : 8);
        }
        // The title slot gets only rule 14 and no vertical rule, unlike the side slots.
        if (this.titleResId != 0 && findViewById(this.titleResId) != null && this.titleView == null) {
            this.titleView = findViewById(this.titleResId);
            layoutParams = (LayoutParams) this.titleView.getLayoutParams();
            layoutParams.addRule(14,-1);
            this.titleView.setLayoutParams(layoutParams);
            View view = this.titleView;
            int i = !this.titleVisible ? 8 : 0;
            view.setVisibility(i);
        }
    }

    public View getLeftView() {
        return this.leftView;
    }

    public View getRightView() {
        return this.rightView;
    }

    /**
     * Default fallback ids of 0 leave a slot unbound unless its id comes from XML.
     */
    public int getLeftId() {
        return 0;
    }

    public int getRightId() {
        return 0;
    }

    public int getTitleId() {
        return 0;
    }

    /**
     * Runs once, after the bindViews call in onFinishInflate, so overrides can rely on the slots
     * that could be bound.
     */
    public void onViewsReady() {
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // The bar's own background is themed after the parent's theming, so its value is applied
        // last.
        getThemePlugin().applyBackgroundTheme(this, Logger.navigationBarTheme);
    }
}
