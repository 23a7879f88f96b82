/*
 * Looks up the floating audio view, the list and the refresh layout in the fragment's inflated
 * layout by id and stores them in the fragment's fields. unbind nulls all three fields and drops
 * the target. Unlike a binding that throws on a repeated unbind, this one simply returns when
 * already cleared.
 */
package com.vallenix.android.module.home.zj.zjvideo.material;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.kuaiji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ZJMaterialFragment_ViewBinding implements Unbinder {
    private ZJMaterialFragment target;

    @UiThread
    public ZJMaterialFragment_ViewBinding(ZJMaterialFragment target, View source) {
        this.target = target;
        // The audio view is found under id floating_audio_view; each lookup fails when its view is
        // missing or has another type.
        target.floatingAudioView = Utils.findRequiredViewAsType(source, R.id.floating_audio_view, "field 'floatingAudioView'", FloatingAudioView.class);
        target.viewHomeContent = Utils.findRequiredViewAsType(source, R.id.viewHomeContent, "field 'viewHomeContent'", RecyclerView.class);
        target.viewMaterialSmart = Utils.findRequiredViewAsType(source, R.id.viewMaterialSmart, "field 'viewMaterialSmart'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ZJMaterialFragment target = this.target;
        // A second unbind returns quietly instead of throwing.
        if (target == null) return;
        this.target = null;
        target.floatingAudioView = null;
        target.viewHomeContent = null;
        target.viewMaterialSmart = null;
    }
}
