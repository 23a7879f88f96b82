package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.kuaiji.R;

/**
 * The bar of report screens: back icon, title and a share button on the right, which calls the
 * OnShareListener set through setDelegate.
 */
public class ReportBar extends BackBar {
    private OnShareListener delegate;

    /** Called when the share button is clicked. */
    public interface OnShareListener {
        void onShare();
    }

    public ReportBar(Context context) {
        super(context);
    }

    public ReportBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uni_view_report_bar;
    }

    @Override
    protected int getRightViewId() {
        return R.id.report_bar_share;
    }

    @Override
    protected void onBindViews() {
        super.onBindViews();
        if (rightView != null) {
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (delegate != null) {
                        delegate.onShare();
                    }
                }
            });
        }
    }

    public void setDelegate(OnShareListener delegate) {
        this.delegate = delegate;
    }

    /** Shows or hides the share button. */
    public void setRightVisible(boolean visible) {
        if (rightView != null) {
            rightView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
