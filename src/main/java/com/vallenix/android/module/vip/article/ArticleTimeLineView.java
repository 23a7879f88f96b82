/*
 * Lists the months that hold member articles. The constructor adds a scroll view with a vertical
 * white list to the given container, and load fills that list from the timeline request for the
 * given member types. Each month becomes one text row, and tapping a row hands that month to the
 * listener. A failed request, or a response with no data, only shows a toast and leaves the
 * earlier rows and the loaded flag as they were.
 */
package com.vallenix.android.module.vip.article;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.vip.article.data.ArticleTimeLine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Locale;

import unnamed.ArticleApi;
import unnamed.Callback2;
import unnamed.IntArrays;

/**
 * The months that hold member articles, listed in a container of the page; picking one hands it
 * to the listener.
 */
public class ArticleTimeLineView {

    public final FbActivity activity;
    public final LinearLayout monthList;
    public final Callback2<ArticleTimeLine> listener;
    /**
     * Set only by load when data arrives and never cleared, so it stays true after a later failed
     * load.
     */
    public boolean loaded;

    public ArticleTimeLineView(FbActivity activity, FrameLayout container, Callback2<ArticleTimeLine> listener) {
        this.activity = activity;
        this.listener = listener;
        ScrollView scrollView = new ScrollView(activity);
        monthList = new LinearLayout(activity);
        monthList.setOrientation(LinearLayout.VERTICAL);
        monthList.setBackgroundColor(0xFFFFFFFF);
        scrollView.addView(monthList);
        // The scroll view fills the container's width and wraps its height.
        container.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Whether the months have arrived; a failed load may be tried again. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Fetches the months of these member types and lists them, one row a month. */
    public void load(int[] memberTypes) {
        ArticleApi.getService().getTimeline(IntArrays.join(memberTypes)).subscribe(rsp -> {
            List<ArticleTimeLine> months = rsp.getData();
            if (months == null) {
                ToastUtils.showShort("加载失败");
                return;
            }
            loaded = true;
            // Old rows are removed first, so loading again replaces the months instead of
            // appending them.
            monthList.removeAllViews();
            for (ArticleTimeLine month : months) {
                TextView row = new TextView(activity);
                // 12 dp in pixels: at density 2.75 this is 12 × 2.75 = 33.
                int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                row.setText(String.format(Locale.getDefault(), "%d年%d月", month.year, month.month));
                row.setOnClickListener(v -> {
                    listener.accept(month);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                monthList.addView(row);
            }
        }, throwable -> ToastUtils.showShort("加载失败"));
    }
}
