/*
 * Binds the home activity's pager, tab layout and back view from the source view, then clears them
 * on unbind. It keeps the target until unbind, and a second unbind throws IllegalStateException.
 * Each id must be present, or the constructor throws.
 */
package com.vallenix.android.zjbarrier.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.ui.tablayout.TabLayout;
import com.vallenix.android.zjbarrier.R;

import butterknife.internal.Utils;

public class ZJBarrierHomeActivity_ViewBinding implements Unbinder
{
    public ZJBarrierHomeActivity target;

    @UiThread public ZJBarrierHomeActivity_ViewBinding(ZJBarrierHomeActivity target, View source)
    {
        this.target = target;

        target.viewBottomContainer =
                Utils.findRequiredViewAsType(source, R.id.viewBottomContainer, "field 'viewBottomContainer'",
                        ViewPager.class);
        // The field tabLayout comes from the id viewTab. Renaming either side means updating this
        // lookup.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.viewTab, "field 'tabLayout'", TabLayout.class);
        target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ZJBarrierHomeActivity target = this.target;
        // Guards against a double unbind, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBottomContainer = null;
        target.tabLayout = null;
        target.viewBack = null;
    }
}
