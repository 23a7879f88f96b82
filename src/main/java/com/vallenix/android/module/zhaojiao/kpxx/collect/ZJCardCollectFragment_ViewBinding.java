/*
 * Butter Knife binding for ZJCardCollectFragment: it looks up the RecyclerView by id and assigns
 * it to viewCollectContent, and unbind clears that field and the target.
 */
package com.vallenix.android.module.zhaojiao.kpxx.collect;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.kpxx.R;

import butterknife.internal.Utils;

public class ZJCardCollectFragment_ViewBinding implements Unbinder {
    public ZJCardCollectFragment target;

    @UiThread
    public ZJCardCollectFragment_ViewBinding(ZJCardCollectFragment target, View source) {
        this.target = target;
        
        target.viewCollectContent = Utils.findRequiredViewAsType(source, R.id.viewCollectContent, "field 'viewCollectContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZJCardCollectFragment target = this.target;
        // Calling unbind twice throws rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewCollectContent = null;
    }
}
