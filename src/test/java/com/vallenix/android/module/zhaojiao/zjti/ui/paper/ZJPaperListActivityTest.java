package com.vallenix.android.module.zhaojiao.zjti.ui.paper;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.SpCache;

/**
 * The past paper list ("/zj/paperlist"): a tab per course, the course's paper modules, and the
 * papers of the newest year from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPaperListActivityTest {

    @Test
    public void showsTheModulesAndThePapersOfTheYear() throws Exception {
        AppServer.start();
        signInTourist();
        // 初级会计 picked: its courses 初级会计实务 (cjkjsw, which has past papers) and 经济法基础.
        openHomeAndPickSubject("初级会计");
        // The newest year of the year row.
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_year", 2021);

        ZJPaperListActivity activity = Robolectric.buildActivity(ZJPaperListActivity.class).setup().get();
        assertEquals(2, activity.head1Binding.viewTab.getTabCount());
        waitFor(() -> activity.paperAdapter.typeList != null && activity.paperAdapter.itemList != null);
        assertEquals("客观题", activity.paperAdapter.typeList.get(0).name);
        assertEquals(2, activity.paperAdapter.typeList.get(0).elementCount);
        assertEquals(1, activity.paperAdapter.itemList.size());
        assertEquals("2021年教师招聘真题", activity.paperAdapter.itemList.get(0).name);
    }
}
