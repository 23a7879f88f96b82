/*
 * Connects ZJMorningFragment's four view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup is required and typed, so a missing or wrong-typed view
 * fails at bind time rather than later in the fragment.
 */
package com.vallenix.android.module.home.zj.zjvideo.morning;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.kuaiji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ZJMorningFragment_ViewBinding implements Unbinder {
    private ZJMorningFragment target;

    @UiThread
    public ZJMorningFragment_ViewBinding(ZJMorningFragment target, View source) {
        this.target = target;
        // The quoted field names are used only in the error text when a view is missing.
        target.viewMorningContent = Utils.findRequiredViewAsType(source, R.id.viewMorningContent, "field 'viewMorningContent'", RecyclerView.class);
        target.floatingAudioView = Utils.findRequiredViewAsType(source, R.id.floating_audio_view, "field 'floatingAudioView'", FloatingAudioView.class);
        target.articleTimeLineContainer = Utils.findRequiredViewAsType(source, R.id.article_time_line_container, "field 'articleTimeLineContainer'", FrameLayout.class);
        target.zjMorningSmart = Utils.findRequiredViewAsType(source, R.id.zjMorningSmart, "field 'zjMorningSmart'", SmartRefreshLayout.class);
    }

    /**
     * Clears the bound fields.
     */
    @Override
    public void unbind() {
        ZJMorningFragment target = this.target;
        // A second unbind returns here because target was already set to null.
        if (target == null) return;
        this.target = null;

        target.viewMorningContent = null;
        target.floatingAudioView = null;
        target.articleTimeLineContainer = null;
        target.zjMorningSmart = null;
    }
}
