/*
 * Builds a concrete navigation bar with a fixed layout and fixed fallback ids for its left, right
 * and title views. Beyond the base attributes, it reads a drawable for each side slot and a title
 * text. A side whose drawable is missing is hidden. Once the views are bound, onViewsReady themes
 * the side views with their drawables, sets the title text and installs click listeners. A click
 * on the right view runs the current Delegate's onAction.
 */
package com.vallenix.android.common.ui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import unnamed.ImageUrlUtils;
import unnamed.Logger;
import unnamed.UbbResources;

public class TitleBar extends NavigationBar {
    private Delegate delegate;
    private int leftDrawableRes;
    private int rightDrawableRes;
    private String titleText;

    public static abstract class Delegate {
        public abstract void onAction();
    }

    @Override
    public int getLayoutId() {
        return Logger.titleBarLayoutId;
    }

    @Override
    public final View getLeftView() {
        // The cast requires the bound left view to be a CheckedTextView; an unbound slot returns
        // null.
        return (CheckedTextView) this.leftView;
    }

    @Override
    public final View getRightView() {
        return (CheckedTextView) this.rightView;
    }

    public TitleBar(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public TitleBar(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public TitleBar(Context context) {
        super(context);
    }

    @Override
    public final void loadAttributes(AttributeSet attr) {
        super.loadAttributes(attr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attr, UbbResources.TitleBar, 0, 0);
        // 0 stands for no drawable, and the checks below and in onViewsReady rely on that.
        this.leftDrawableRes = typedArray.getResourceId(UbbResources.TitleBar_leftDrawable, 0);
        this.rightDrawableRes = typedArray.getResourceId(UbbResources.TitleBar_rightDrawable, 0);
        this.titleText = typedArray.getString(UbbResources.TitleBar_titleText);
        typedArray.recycle();
        // This runs after super.loadAttributes, so a missing drawable overrides the XML flag; for
        // example, leftVisible true with no leftDrawable ends as false, and bindViews sets the
        // view to GONE.
        if (this.leftDrawableRes == 0) {
            this.leftVisible = false;
        }
        if (this.rightDrawableRes == 0) {
            this.rightVisible = false;
        }
    }

    /**
     * These overrides give each slot a fallback id, so the slots bind even when the XML names no
     * ids.
     */
    @Override
    public final int getLeftId() {
        return ImageUrlUtils.leftViewId;
    }

    @Override
    public final int getRightId() {
        return ImageUrlUtils.rightViewId;
    }

    @Override
    public final int getTitleId() {
        return ImageUrlUtils.titleViewId;
    }

    /**
     * The title view must be bound and must be a TextView.
     */
    public void setTitle(CharSequence title) {
        ((TextView) this.titleView).setText(title);
    }

    public void setTitle(int titleRes) {
        ((TextView) this.titleView).setText(titleRes);
    }

    public final CheckedTextView getLeftCheckedView() {
        return (CheckedTextView) this.leftView;
    }

    public final CheckedTextView getRightCheckedView() {
        return (CheckedTextView) this.rightView;
    }

    @Override
    public final void onViewsReady() {
        super.onViewsReady();
        if (this.leftDrawableRes != 0) {
            getThemePlugin().applyTheme(getLeftView(), this.leftDrawableRes);
        }
        if (this.rightDrawableRes != 0) {
            getThemePlugin().applyTheme(getRightView(), this.rightDrawableRes);
        }
        // isEmpty covers both a missing attribute (null) and an empty string; in both cases the
        // text already in the layout stays.
        if (!TextUtils.isEmpty(this.titleText)) {
            ((TextView) this.titleView).setText(this.titleText);
        }
        // The left and right views must be bound by this point, because the listeners are set on
        // them directly.
        this.leftView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (delegate != null) {
                    getLeftCheckedView();
                }
            }
        });
        this.rightView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The delegate is read at click time, so setDelegate works whether it is called
                // before or after the views are ready.
                if (delegate != null) {
                    getRightCheckedView();
                    delegate.onAction();
                }
            }
        });
    }

    /**
     * Replaces any earlier delegate; null turns the right-click action off.
     */
    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Reapplies the side drawables after the bar background on each theme refresh; unlike
        // onViewsReady, this call does not skip a 0 resource.
        getThemePlugin().applyTheme(this.leftView, this.leftDrawableRes);
        getThemePlugin().applyTheme(this.rightView, this.rightDrawableRes);
    }
}
