/*
 * Home quick-entry view. init inflates its layout into itself, then Injector fills each @ViewId
 * field from the inflated views, which is why the injection must follow the inflation. The static
 * block reads a ReportDimens setting when this class is initialized.
 */
package com.vallenix.android.uni.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.ReportDimens;

public class HomeQuickView extends FbLinearLayout
{
    /**
     * Filled by Injector.inject from the view with this id; it stays null until init has run.
     */
    @ViewId(R.id.text_quick)
    private CheckedTextView quickView;

    static
    {
        // 读取配置以触发ReportDimens的初始化
        int useLargeImage = ReportDimens.USE_LARGE_IMAGE;
    }

    public HomeQuickView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public HomeQuickView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HomeQuickView(Context context)
    {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        inflater.inflate(R.layout.portal_view_home_quick, this, true);
        Injector.inject(this, this);
    }
}
