/*
 * Binds the fragment's single RecyclerView from its inflated layout and clears it on unbind.
 * Unlike the activity bindings, a repeated unbind is ignored instead of throwing.
 */
package com.vallenix.android.zjbarrier.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.zjbarrier.R;

import butterknife.internal.Utils;

public class ZJBarrierHomeFragment_ViewBinding implements Unbinder
{
    private ZJBarrierHomeFragment target;

    /**
     * Keeps a reference to the target so unbind can clear its bound views.
     */
    @UiThread public ZJBarrierHomeFragment_ViewBinding(ZJBarrierHomeFragment target, View source)
    {
        this.target = target;
        target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ZJBarrierHomeFragment target = this.target;
        // A second unbind returns quietly because target is already null.
        if (target == null) return;
        this.target = null;
        // Drops the view reference so the fragment does not hold its old view after unbind.
        target.viewContent = null;
    }
}
