package com.vallenix.android.module.zhaojiao.zjmind.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.mind.widget.MindMapView;
import com.vallenix.android.module.zhaojiao.zjmind.R;
import com.vallenix.android.module.zhaojiao.zjmind.widget.MindMapPortaitTreeView;

import unnamed.u10;

public class ZJMindMapActivity_ViewBinding implements Unbinder {
    public ZJMindMapActivity target;

    @UiThread
    public ZJMindMapActivity_ViewBinding(ZJMindMapActivity target, View source) {
        this.target = target;

        target.viewMindView = u10.d(source, R.id.viewMindView, "field 'viewMindView'", MindMapView.class);
        target.viewBack = u10.c(source, R.id.viewBack, "field 'viewBack'");
        target.viewDir = u10.c(source, R.id.viewDir, "field 'viewDir'");
        target.viewPre = u10.d(source, R.id.viewPre, "field 'viewPre'", TextView.class);
        target.viewNext = u10.c(source, R.id.viewNext, "field 'viewNext'");
        target.viewRoot = u10.d(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
        target.viewTitleMind = u10.d(source, R.id.viewTitleMind, "field 'viewTitleMind'", TextView.class);
        target.viewPortraitMind = u10.d(source, R.id.viewPortraitMind, "field 'viewPortraitMind'", MindMapPortaitTreeView.class);
        target.viewStyleChange = u10.c(source, R.id.viewStyleChange, "field 'viewStyleChange'");
        target.viewNote = u10.c(source, R.id.viewNote, "field 'viewNote'");
        target.viewMore = u10.c(source, R.id.viewMore, "field 'viewMore'");
    }

    @Override
    public void unbind() {
        ZJMindMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no views from this binding, so every field is null until a
        // new binding is made.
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
