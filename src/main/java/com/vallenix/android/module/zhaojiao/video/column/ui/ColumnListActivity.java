/*
 * Shows a four-slot tab strip over a ViewPager of subjects, where the subjects come from exam
 * directions cached in SpCache. onCreate makes the window transparent and full-screen, then runs
 * initViews, initPager and bindTabClicks in that order, because initViews builds the tab arrays
 * and subject list the other two read. The tab strip exists twice, a plain row and a Dst row, and
 * updateTabStyle keeps both in step. Page swipes and tab clicks both end in switchTab, so the
 * pager and the tabs stay in sync either way.
 */
package com.vallenix.android.module.zhaojiao.video.column.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.zhaojiao.video.R;
import com.vallenix.android.zhaojiao.common.user.TargetType;
import com.vallenix.android.zhaojiao.common.user.ZJVideoSubjectBean;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppBarUtils;
import unnamed.EventLogger;
import unnamed.Router;
import unnamed.SpCache;
import unnamed.SubjectPagerAdapter;
import unnamed.WindowUtils;

public class ColumnListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key under which start() stores the column id; initPager reads it back with the same
     * key.
     */
    public static String extraKey = "examdirection";
    @BindView(R.id.viewBack)
    public View viewBack;
    @BindView(R.id.viewTop)
    public View viewTop;
    @BindView(R.id.viewContent)
    public ViewPager viewContent;
    @BindView(R.id.viewTab1)
    public TextView viewTab1;
    @BindView(R.id.viewTab2)
    public TextView viewTab2;
    @BindView(R.id.viewTab3)
    public TextView viewTab3;
    @BindView(R.id.viewTab4)
    public TextView viewTab4;
    @BindView(R.id.viewColumnAllSelector)
    public View viewColumnAllSelector;
    @BindView(R.id.viewTab1Dst)
    public TextView viewTab1Dst;
    @BindView(R.id.viewTab2Dst)
    public TextView viewTab2Dst;
    @BindView(R.id.viewTab3Dst)
    public TextView viewTab3Dst;
    @BindView(R.id.viewTab4Dst)
    public TextView viewTab4Dst;
    @BindView(R.id.viewColumnAllSelectorDst)
    public View viewColumnAllSelectorDst;
    @BindView(R.id.viewBackDst)
    public View viewBackDst;
    @BindView(R.id.viewTopDst)
    public View viewTopDst;
    @BindView(R.id.viewAppBar)
    public View viewAppBar;
    @BindView(R.id.viewTopGroup)
    public View viewTopGroup;
    @BindView(R.id.viewSubMine)
    public View viewSubMine;
    /**
     * Defaults to 0 when the intent carries no extra; exposed through getColumnId.
     */
    public long columnId;
    public List<ZJVideoSubjectBean> subjects;
    /**
     * The four arrays are parallel and indexed by tab position 0 to 3. They hold the plain and Dst
     * TextViews, plus the resource ids of those views, which serve as constraint anchors for the
     * selectors.
     */
    public TextView[] tabTexts;
    public TextView[] tabDstTexts;
    public int[] tabIds;
    public int[] tabDstIds;

    /**
     * Entry point; the column id travels as a long extra.
     */
    public static void start(Context context, long columnId) {
        Intent intent = new Intent(context, ColumnListActivity.class);
        intent.putExtra(extraKey, columnId);
        context.startActivity(intent);
    }

    public long getColumnId() {
        return columnId;
    }

    /**
     * Must run after initViews, since the adapter is built from subjects; with an empty list the
     * pager has no pages.
     */
    public final void initPager() {
        Intent intent = getIntent();
        columnId = intent.getLongExtra(extraKey, 0);
        SubjectPagerAdapter subjectPagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), subjects);
        viewContent.setAdapter(subjectPagerAdapter);
        viewContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles the tabs on swipes; tab clicks also reach here when setCurrentItem
                // changes the page.
                switchTab(ColumnListActivity.this,position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void switchTab(ColumnListActivity activity,int position){
        activity.updateTabStyle(position);
    }
    /**
     * Loops over all four slots, so a position of 4 or more leaves every tab unselected and both
     * selectors where they were. For position 2, the third tab of each row becomes 15sp bold, and
     * each selector gets left, right and top constraints to that tab's id.
     */
    public final void updateTabStyle(int position) {
        for (int i = 0; i < tabTexts.length; i++) {
            if (position == i) {
                tabTexts[i].setTextSize(15);
                tabTexts[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // constrain the selector to the selected tab
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewColumnAllSelector.getLayoutParams();
                // Anchoring left and right to the same view centres the selector horizontally on
                // it; topToBottom places it just below.
                params.leftToLeft = tabIds[i];
                params.rightToRight = tabIds[i];
                params.topToBottom = tabIds[i];
                // Setting the params back makes the layout run again with the new constraints.
                viewColumnAllSelector.setLayoutParams(params);
                tabDstTexts[i].setTextSize(15);
                // Only the Dst row changes text colour; the plain row keeps its layout colour and
                // changes only size and weight.
                tabDstTexts[i].setTextColor(getResources().getColor(R.color.zjvideo_3C464F));
                tabDstTexts[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) viewColumnAllSelectorDst.getLayoutParams();
                params1.leftToLeft = tabDstIds[i];
                params1.rightToRight = tabDstIds[i];
                params1.topToBottom = tabDstIds[i];
                viewColumnAllSelectorDst.setLayoutParams(params1);

            } else {
                // Every other tab is reset on each call, so the previous selection needs no
                // separate tracking.
                tabTexts[i].setTextSize(14);
                tabTexts[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabDstTexts[i].setTextSize(14);
                tabDstTexts[i].setTextColor(getResources().getColor(R.color.zjvideo_8A9095  ));
                tabDstTexts[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            }
        }

    }


    /**
     * Reads a list of TargetType from the preference cache, using the Gson TypeToken to supply the
     * generic list type. A null or empty result yields an empty list, which leaves all tabs
     * hidden. Each entry becomes a subject whose name is the entry's value and whose id is its key
     * cast to int. For example, two cached directions give two subjects in the same order.
     */
    public final List<ZJVideoSubjectBean> loadSubjects() {
        List<ZJVideoSubjectBean> l = new ArrayList<>();
        TypeToken iteratorType = new TypeToken<List<TargetType>>() {
        };

        List<TargetType> directions = (List<TargetType>) SpCache.get("sp_name_zhaojiao", "sp_zj_key_exam_directions", iteratorType.getType());
        if (directions != null && directions.size() > 0) {
            for (int i = 0; i < directions.size(); i++) {
                ZJVideoSubjectBean bean = new ZJVideoSubjectBean();
                if (directions != null && directions.size() > i) {
                    bean.name = directions.get(i).value;
                    bean.id = (int) directions.get(i).key;
                }
                l.add(bean);
            }

        }
        return l;
    }

    /**
     * Requires initViews first, since it reads tabTexts and tabDstTexts.
     */
    public final void bindTabClicks() {

        viewBack.setOnClickListener(this);
        viewBackDst.setOnClickListener(this);
        viewSubMine.setOnClickListener(this);

        for (int i = 0; i < tabTexts.length; i++) {

            TextView textView = tabTexts[i];
            // The tag holds the tab index, so the listener recovers the position from the clicked
            // view.
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ColumnListActivity.switchTab(ColumnListActivity.this,(Integer) v.getTag());
                    // setCurrentItem also fires onPageSelected when the page changes, so the
                    // styling runs twice; the second pass gives the same result.
                    viewContent.setCurrentItem((Integer) v.getTag());
                    // Both rows log the same event id, so the logged event does not show which row
                    // was tapped.
                    EventLogger.logEventWithId(60021002);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            TextView dstTextView = tabDstTexts[i];
            dstTextView.setTag(i);
            dstTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ColumnListActivity.switchTab(ColumnListActivity.this,(Integer) v.getTag());
                    viewContent.setCurrentItem((Integer) v.getTag());
                    EventLogger.logEventWithId(60021002);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Adds status-bar height to both top bars, then fills the tab arrays and labels the tabs from
     * the cached subjects.
     */
    public final void initViews() {
        addStatusBarHeightExplicit(viewTopDst);
        addStatusBarHeightExplicit(viewTopGroup);
        // Sized to four because each row has exactly four tab views.
        tabTexts = new TextView[4];
        tabDstTexts = new TextView[4];
        tabIds = new int[4];
        tabDstIds = new int[4];
        tabTexts[0] = viewTab1;
        tabTexts[1] = viewTab2;
        tabTexts[2] = viewTab3;
        tabTexts[3] = viewTab4;
        tabDstTexts[0] = viewTab1Dst;
        tabDstTexts[1] = viewTab2Dst;
        tabDstTexts[2] = viewTab3Dst;
        tabDstTexts[3] = viewTab4Dst;
        tabIds[0] = R.id.viewTab1;
        tabIds[1] = R.id.viewTab2;
        tabIds[2] = R.id.viewTab3;
        tabIds[3] = R.id.viewTab4;

        tabDstIds[0] = R.id.viewTab1Dst;
        tabDstIds[1] = R.id.viewTab2Dst;
        tabDstIds[2] = R.id.viewTab3Dst;
        tabDstIds[3] = R.id.viewTab4Dst;
        subjects = loadSubjects();
        for (int i = 0; i < tabTexts.length; i++) {
            // Only the first four subjects get a tab. With two subjects, tabs 3 and 4 are set
            // INVISIBLE, which keeps their space in the layout and stops them from receiving
            // touches.
            if (i < subjects.size()) {
                tabTexts[i].setText(subjects.get(i).name);
                tabDstTexts[i].setText(subjects.get(i).name);
                tabTexts[i].setVisibility(View.VISIBLE);
                tabDstTexts[i].setVisibility(View.VISIBLE);

            } else {
                tabTexts[i].setVisibility(View.INVISIBLE);
                tabDstTexts[i].setVisibility(View.INVISIBLE);

            }
        }

    }

    /**
     * Grows the view by the status-bar height and pushes its content down by the same amount, so
     * it clears the status bar in the full-screen window. measure(0, 0) passes UNSPECIFIED specs
     * to get the view's natural height. For example, a 48px bar with a 24px status bar gets height
     * 72 and 24px more top padding.
     */
    public void addStatusBarHeightExplicit(View viewAppBar) {
        int heightPixels = AppBarUtils.getStatusBarHeight(viewAppBar.getContext());
        viewAppBar.measure(0, 0);
        // Applied only on API 19 and later; on older versions the view is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams lp = viewAppBar.getLayoutParams();
            lp.height = viewAppBar.getMeasuredHeight() + heightPixels;
            viewAppBar.setPadding(viewAppBar.getPaddingLeft(), viewAppBar.getPaddingTop() + heightPixels, viewAppBar.getPaddingRight(), viewAppBar.getPaddingBottom());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjvideo_column_list_activity;
    }

    /**
     * Handles only the three views registered in bindTabClicks; the tabs have their own listeners.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.viewBack || v.getId() == R.id.viewBackDst) {
            finish();
        }else if(v.getId() == R.id.viewSubMine){
            // Opens the route through Router rather than an explicit intent.
            Router.getInstance().open(this, "/zj/columnmine");

        }
        // Runs for every click handled here, after the action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made transparent and full-screen before the views are set up, so content
        // can extend under the status bar; this is why the top bars get explicit status-bar
        // padding.
        WindowUtils.makeTransparent(getWindow());
        WindowUtils.setLayoutFullscreen(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        initViews();
        initPager();
        bindTabClicks();

    }
}
