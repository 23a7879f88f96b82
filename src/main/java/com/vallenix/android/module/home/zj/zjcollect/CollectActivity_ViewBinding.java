/*
 * Binds CollectActivity's tab, underline, export and back views from a root view by id, and clears
 * them again on unbind. The constructor fills all six fields at once. unbind nulls them and can
 * run only once per binding.
 */
package com.vallenix.android.module.home.zj.zjcollect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.kuaiji.R;

import butterknife.internal.Utils;

public class CollectActivity_ViewBinding implements Unbinder {
    public CollectActivity target;

    @UiThread
    public CollectActivity_ViewBinding(CollectActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing, or, for
        // the TextViews, if the view has another type.
        target.viewTitleRight = Utils.findRequiredViewAsType(source, R.id.viewTitleRight, "field 'viewTitleRight'", TextView.class);
        target.viewExerciseTab = Utils.findRequiredViewAsType(source, R.id.viewExerciseTab, "field 'viewExerciseTab'", TextView.class);
        target.viewExerciseBottomer = Utils.findRequiredView(source, R.id.viewExerciseBottomer, "field 'viewExerciseBottomer'");
        target.viewCardTab = Utils.findRequiredViewAsType(source, R.id.viewCardTab, "field 'viewCardTab'", TextView.class);
        target.viewCardBottomer = Utils.findRequiredView(source, R.id.viewCardBottomer, "field 'viewCardBottomer'");
        target.view_back_left = Utils.findRequiredView(source, R.id.view_back_left, "field 'view_back_left'");
    }

    @Override
    public void unbind() {
        CollectActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first unbind cleared
        // target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so the activity must
        // not use them afterwards.
        target.viewTitleRight = null;
        target.viewExerciseTab = null;
        target.viewExerciseBottomer = null;
        target.viewCardTab = null;
        target.viewCardBottomer = null;
        target.view_back_left = null;
    }
}
