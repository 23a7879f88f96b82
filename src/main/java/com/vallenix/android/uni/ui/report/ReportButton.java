/*
 * Horizontal row of report buttons: show all solutions, show wrong solutions and an optional
 * key-point button. initView reads from AppConfig whether the key-point button and its divider are
 * shown, and attaches click listeners. Each click forwards to the Callback given to setDelegate
 * and then logs an analytics event. applyTheme restyles all three buttons and both dividers.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.ThemeRefreshable;

/**
 * 报告的按钮
 */
public class ReportButton extends FbLinearLayout implements ThemeRefreshable {
    /**
     * Read once from AppConfig during initView; changing the config later does not change which
     * buttons are shown.
     */
    private boolean keypointExtendable;

    /**
     * Must be set through setDelegate before any button is tapped, because the click handlers call
     * it without a null check.
     */
    private Callback delegate;

    @ViewId(R.id.btn_solution_all)
    private Button allBtn;
    @ViewId(R.id.divider_all)
    private View allDivider;
    @ViewId(R.id.btn_keypoint_extend)
    private Button keypointBtn;
    @ViewId(R.id.btn_solution_wrong)
    public Button wrongBtn;

    public ReportButton(Context context) {
        super(context);
    }

    public ReportButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initView(Context context, LayoutInflater layoutInflater, AttributeSet attrs) {
        super.initView(context, layoutInflater, attrs);
        layoutInflater.inflate(R.layout.view_report_button, this);
        Injector.inject(this, this);

        setOrientation(LinearLayout.HORIZONTAL);

        keypointExtendable = AppConfig.getInstance().config.isKeypointExtendable();
        // The key-point button and the divider next to the all-solutions button are shown or
        // hidden together.
        keypointBtn.setVisibility(keypointExtendable ? VISIBLE : GONE);
        allDivider.setVisibility(keypointExtendable ? VISIBLE : GONE);


        setGravity(Gravity.CENTER_VERTICAL);

        // Every listener calls the delegate first and then logs its own analytics event name.
        allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.onAllClick();
                Analytics.getInstance().logEvent(ReportButton.this.getContext(), "fb_report_all_solution");
            }
        });
        wrongBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.onWrongClick();
                Analytics.getInstance().logEvent(ReportButton.this.getContext(), "fb_report_wrong_solution");
            }
        });

        keypointBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.onKeypointClick();
                Analytics.getInstance().logEvent(ReportButton.this.getContext(), "report_keypoint");
            }
        });
    }

    @Override
    public final void applyTheme() {
        // Each theme call returns the plugin, so text colour and background selector are chained
        // for each button.
        getThemePlugin().setTextColor(allBtn, R.color.text_btn)
                .setBackground(allBtn, R.drawable.selector_bg_btn);
        getThemePlugin().setTextColor(wrongBtn, R.color.text_btn)
                .setBackground(wrongBtn, R.drawable.selector_bg_btn);
        getThemePlugin().setTextColor(keypointBtn, R.color.text_btn)
                .setBackground(keypointBtn, R.drawable.selector_bg_btn);
        getThemePlugin().setBackgroundColor(allDivider, R.color.divider_report_button);
        // The second divider has no injected field, so it is looked up by id.
        getThemePlugin().setChildBackgroundColor(this, R.id.divider_wrong, R.color.divider_report_button);
    }

    /**
     * 设置按钮被点击的回调
     */
    public void setDelegate(Callback delegate) {
        this.delegate = delegate;
    }

    /**
     * Receiver for the three button taps; a subclass has to handle all three, even when the
     * key-point button is hidden.
     */
    public static abstract class Callback {
        public abstract void onAllClick();
        public abstract void onWrongClick();
        public abstract void onKeypointClick();
    }
}
