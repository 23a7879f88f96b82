/*
 * Fills TikuHomeFragment's title, viewPager and tabLayout from the layout root when the binding is
 * built, and nulls those fields again on unbind.
 */
package com.vallenix.android.module.home.tiku;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.ui.tablayout.TabLayout;

import butterknife.internal.Utils;

/** The views of TikuHomeFragment's @BindView fields, each a required lookup in its layout. */
public class TikuHomeFragment_ViewBinding implements Unbinder {
    private TikuHomeFragment target;

    @UiThread
    public TikuHomeFragment_ViewBinding(TikuHomeFragment target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        TikuHomeFragment target = this.target;
        // A repeated unbind does nothing here, where ProfileFragment's binding throws instead.
        if (target == null) return;
        // Clearing target first makes any later unbind hit the early return.
        this.target = null;

        target.title = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
