/*
 * Connects ZJMindMapActivity's view fields to the views of its inflated layout and later releases
 * them. The constructor fills every field from the source view and unbind clears the same fields,
 * so the two must be called in that order, once each.
 */
package com.vallenix.android.module.zhaojiao.zjmind.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.mind.widget.MindMapView;
import com.vallenix.android.module.zhaojiao.zjmind.R;
import com.vallenix.android.module.zhaojiao.zjmind.widget.MindMapPortaitTreeView;

import butterknife.internal.Utils;

public class ZJMindMapActivity_ViewBinding implements Unbinder {
    public ZJMindMapActivity target;

    /**
     * Each required lookup throws an exception naming the field when its id is absent from source,
     * and the typed variants also cast the view, so a layout missing any of these eleven ids stops
     * binding at once.
     */
    @UiThread
    public ZJMindMapActivity_ViewBinding(ZJMindMapActivity target, View source) {
        this.target = target;

        target.viewMindView = Utils.findRequiredViewAsType(source, R.id.viewMindView, "field 'viewMindView'", MindMapView.class);
        target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
        target.viewDir = Utils.findRequiredView(source, R.id.viewDir, "field 'viewDir'");
        target.viewPre = Utils.findRequiredViewAsType(source, R.id.viewPre, "field 'viewPre'", TextView.class);
        target.viewNext = Utils.findRequiredView(source, R.id.viewNext, "field 'viewNext'");
        target.viewRoot = Utils.findRequiredViewAsType(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
        target.viewTitleMind = Utils.findRequiredViewAsType(source, R.id.viewTitleMind, "field 'viewTitleMind'", TextView.class);
        target.viewPortraitMind = Utils.findRequiredViewAsType(source, R.id.viewPortraitMind, "field 'viewPortraitMind'", MindMapPortaitTreeView.class);
        target.viewStyleChange = Utils.findRequiredView(source, R.id.viewStyleChange, "field 'viewStyleChange'");
        target.viewNote = Utils.findRequiredView(source, R.id.viewNote, "field 'viewNote'");
        target.viewMore = Utils.findRequiredView(source, R.id.viewMore, "field 'viewMore'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before the views are cleared, so a
        // second unbind finds null and throws instead of silently repeating; clearing the fields
        // lets the views be collected while the activity object lives on.
        ZJMindMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewMindView = null;
        target.viewBack = null;
        target.viewDir = null;
        target.viewPre = null;
        target.viewNext = null;
        target.viewRoot = null;
        target.viewTitleMind = null;
        target.viewPortraitMind = null;
        target.viewStyleChange = null;
        target.viewNote = null;
        target.viewMore = null;
    }
}
