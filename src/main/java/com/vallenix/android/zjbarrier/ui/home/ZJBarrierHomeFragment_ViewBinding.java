package com.vallenix.android.zjbarrier.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.zjbarrier.R;

import unnamed.ViewBindingUtils;

public class ZJBarrierHomeFragment_ViewBinding implements Unbinder
{
    /**
     * Keeps no reference to the target, so unbind has nothing to check or clear.
     */
    @UiThread public ZJBarrierHomeFragment_ViewBinding(ZJBarrierHomeFragment target, View source)
    {
        target.viewContent = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
    }
}
