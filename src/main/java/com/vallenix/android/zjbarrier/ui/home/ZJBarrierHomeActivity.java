/*
 * Home screen for barrier practice, with one tab per course. onCreate styles the window, then
 * loadCourses joins the known course prefixes and asks the barrier API which of them to show. On
 * the main thread, showTabs keeps the matching courses in the order the server returned and hands
 * them to a pager adapter, and the tab layout is then tied to that pager. The back view finishes
 * the screen. The bound views are filled in before loadCourses runs, because showTabs writes to
 * the pager and tabs.
 */
package com.vallenix.android.zjbarrier.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zjbarrier.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BarrierApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.HomePagerAdapter;
import unnamed.WindowUtils;
import io.reactivex.schedulers.Schedulers;

@Route("/zjBarrier/home")
public class ZJBarrierHomeActivity extends BaseActivity
{
    /**
     * Filled in by ZJBarrierHomeActivity_ViewBinding, where tabLayout is bound to the viewTab id,
     * not a viewTabLayout id.
     */
    @BindView
    public ViewPager viewBottomContainer;

    @BindView
    public TabLayout tabLayout;

    @BindView
    public View viewBack;

    public final void loadCourses()
    {
        List<CourseWithConfig> courses = CourseManager.getInstance().getCourseList();

        // With no course list, no request is sent and the screen stays without tabs.
        if (courses == null){
            return;
        }

        // Joins prefixes with commas and skips the separator after the last one. For prefixes a, b
        // and c this builds "a,b,c". An empty list builds "" and the request is still sent.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < courses.size(); i++)
        {
            builder.append(courses.get(i).getPrefix());
            if (i != courses.size() - 1){
                builder.append(",");
            }
        }

        BarrierApi api = BarrierApi.getInstance();

        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // showTabs can touch views directly.
        api.getBarrierPrefixes(builder.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<List<String>>>(this)
                {
                    @Override
                    public void handleData(BaseRsp<List<String>> data)
                    {
                        showTabs(data.getData());
                    }
                });
    }

    public final void showTabs(List<String> prefixes)
    {
        // A null or empty reply leaves the pager without an adapter, so no tabs appear.
        if (prefixes == null || prefixes.size() == 0){
            return;
        }

        List<CourseWithConfig> allCourse = CourseManager.getInstance().getCourseList();
        List<CourseWithConfig> finalCourse = new ArrayList<>();

        // 按返回的前缀顺序挑出对应课程
        for (int i = 0; i < prefixes.size(); i++)
        {
            // The outer loop follows the server's order, so the tab order is the returned prefix
            // order, not the local course order. A prefix with no matching course is dropped, and
            // break keeps only the first match. For a reply of c, a against courses a, b, c, the
            // result is [c, a].
            for (int j = 0; j < allCourse.size(); j++)
            {
                if (prefixes.get(i).equals(allCourse.get(j).getPrefix())){
                    finalCourse.add(allCourse.get(j));
                    break;
                }
            }
        }

        HomePagerAdapter adapter = new HomePagerAdapter(this, getSupportFragmentManager(), finalCourse);
        viewBottomContainer.setAdapter(adapter);

        // Runs after setAdapter, so the tabs are built from the adapter just set.
        tabLayout.setupWithViewPager(viewBottomContainer);
    }

    @Override public int getLayoutId()
    {
        return R.layout.zjbarrier_activity_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Draws content behind the status bar, makes the bar fully transparent (colour 0), and
        // switches to dark status-bar icons.
        WindowUtils.enableImmersive(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), 0);
        WindowUtils.setLightStatusBar(getWindow());

        loadCourses();

        bindListeners();
    }

    public final void bindListeners()
    {
        // The back view closes the screen and then records the click for Sensors Data analytics.
        viewBack.setOnClickListener(v -> {
            finish();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public String getPageId()
    {
        return "tc_home_partpractice";
    }
}
