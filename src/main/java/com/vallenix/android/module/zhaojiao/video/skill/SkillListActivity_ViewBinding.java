/*
 * Binds SkillListActivity's three view fields from a root view and clears them again, following
 * the ButterKnife Unbinder contract. The constructor fills emptyView, viewContent and viewBack by
 * id, and unbind sets them back to null. unbind can succeed only once per binding.
 */
package com.vallenix.android.module.zhaojiao.video.skill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.video.R;

import butterknife.internal.Utils;

public class SkillListActivity_ViewBinding implements Unbinder {
    public SkillListActivity target;

    @UiThread
    public SkillListActivity_ViewBinding(SkillListActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, and the message names the
        // field.
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", RecyclerView.class);
        target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SkillListActivity target = this.target;
        // A second unbind finds target already null and throws, which is how double unbinding is
        // detected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        target.emptyView = null;
        target.viewContent = null;
        target.viewBack = null;
    }
}
