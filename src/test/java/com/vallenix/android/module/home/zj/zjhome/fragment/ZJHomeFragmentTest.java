package com.vallenix.android.module.home.zj.zjhome.fragment;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.accountcommon.area.ui.AreaCityViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

import unnamed.QuizApi;
import unnamed.SpCache;

/**
 * The zj home: after the user chose a target, it shows the target's exam direction and school
 * section and one card page per subject, all from the server. Nothing in the app opens it yet, so
 * a plain page hosts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJHomeFragmentTest {

    /** A plain page with the zj home as its content. */
    public static class Host extends FbActivity {
        ZJHomeFragment home;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            home = new ZJHomeFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        }
    }

    /**
     * A tourist chooses the target and takes its subjects as the study target screen does (初级会计,
     * school section 初级, Guangdong).
     */
    static Host openHome() throws Exception {
        AppServer.start();
        signInTourist();
        SpCache.remove("sp_name_zhaojiao", "sp_zj_key_user_config");
        AreaCityViewModel.applySubjects(
                QuizApi.getInstance().fetchTargetConfig(11, 110, 1101, 44, 0).blockingFirst().getData().subjectExts);
        host = Robolectric.buildActivity(Host.class).setup();
        return host.get();
    }

    static ActivityController<Host> host;

    /** Ends the home, so that its bus subscriptions don't act in later tests. */
    @After
    public void closeHome() {
        host.destroy();
    }

    @Test
    public void showsTheTargetAndOneCardPerSubject() throws Exception {
        Host host = openHome();
        ZJHomeFragment home = host.home;
        waitFor(() -> home.adapter != null && home.adapter.getCount() > 0);

        assertEquals("初级会计", home.viewSubjectName.getText().toString());
        assertEquals("初级", home.viewSchoolChoose.getText().toString());
        assertEquals(2, home.adapter.getCount());
        assertEquals("初级会计实务", home.adapter.getPageTitle(0).toString());
        assertEquals("经济法基础", home.adapter.getPageTitle(1).toString());
    }
}
