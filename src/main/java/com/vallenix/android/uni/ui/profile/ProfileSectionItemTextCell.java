/*
 * Adapts the section text cell for profile screens by hiding its label divider after each refresh
 * and discarding any content provider passed in.
 */
package com.vallenix.android.uni.ui.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.uni.ui.SectionItemTextCell;

import unnamed.ContentProvider;

public class ProfileSectionItemTextCell extends SectionItemTextCell {

	public ProfileSectionItemTextCell(Context context) {
		super(context);
	}

	public ProfileSectionItemTextCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProfileSectionItemTextCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    public void setContentProvider(ContentProvider contentProvider) { }

    /**
     * Runs after super.refresh, so the divider stays hidden whatever state the parent's refresh
     * leaves it in.
     */
    @Override
    public final void refresh() {
        super.refresh();
        labelDivider.setVisibility(View.GONE);
    }
}
