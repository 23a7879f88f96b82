/*
 * Connects the report activity's title bar, content layout and bottom bar fields to views in the
 * inflated layout by id. unbind sets the three fields back to null and drops the target, so
 * calling it a second time throws.
 */
package com.vallenix.android.training_camp.exercise;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.gwy.question.R;

import butterknife.internal.Utils;

public class CampSubjectReportActivity_ViewBinding implements Unbinder {
    public CampSubjectReportActivity target;

    @UiThread
    public CampSubjectReportActivity_ViewBinding(CampSubjectReportActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or one of the wrong type fails here, and the
        // quoted field name identifies which field in the error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        CampSubjectReportActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call throws instead of silently
        // doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared");
        }
        this.target = null;

        target.titleBar = null;
        target.contentView = null;
        target.bottomBar = null;
    }
}
