/*
 * Home real-time report panel. init inflates the layout, injects every @ViewId field, then sets
 * the countdown label text. There are two containers, one with and one without the countdown, each
 * with its own check-in and answer count views. The count views and containers are public so
 * callers can fill in numbers and choose which container to show. The static block reads a
 * ReportDimens setting when this class is initialized.
 */
package com.vallenix.android.uni.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.common.ui.magic.MagicIntView;
import com.vallenix.android.kuaiji.R;

import unnamed.ReportDimens;

/**
 * 首页实时数据报告视图
 */
public class HomeReportView extends FbLinearLayout
{

    static
    {
        // 读取配置以触发ReportDimens的初始化
        int useLargeImage = ReportDimens.USE_LARGE_IMAGE;
    }

    /**
     * Fields filled by Injector from the inflated layout; all are null before init completes.
     */
    @ViewId(R.id.text_checkin_count)
    public MagicIntView checkinCountView;
    @ViewId(R.id.text_answer_count)
    public MagicIntView answerCountView;
    @ViewId(R.id.text_countdown)
    public MagicIntView countDownView;
    @ViewId(R.id.text_forecast)
    public MagicIntView forcastView;
    @ViewId(R.id.text_checkin_count_without_countdown)
    public MagicIntView checkinCountNoCountDownView;
    @ViewId(R.id.text_answer_count_without_countdown)
    public MagicIntView answerCountNoCountDownView;
    @ViewId(R.id.text_label_countdown)
    private TextView countDownLabelView;
    @ViewId(R.id.container_with_countdown)
    public View containerWithCountDown;
    @ViewId(R.id.container_without_countdown)
    public View containerNoCountDown;
    @ViewId(R.id.home_mkds_gate)
    private ImageView mkdsGateView;
    

    /**
     * Exposes the private gate image so callers can set its image or click handling.
     */
    public ImageView getMkdsGateView() {
        return mkdsGateView;
    }


    public HomeReportView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public HomeReportView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HomeReportView(Context context)
    {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        inflater.inflate(
                R.layout.portal_view_home_report,
                this, true);
        Injector.inject(this, this);
        // This must follow the injection, because countDownLabelView is only assigned by it.
        countDownLabelView.setText(R.string.count_down_exam);
    }

}
