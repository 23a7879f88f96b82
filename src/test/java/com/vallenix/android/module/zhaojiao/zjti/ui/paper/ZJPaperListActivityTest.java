package com.vallenix.android.module.zhaojiao.zjti.ui.paper;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.vallenix.android.module.home.zj.zjhome.fragment.ZJHomeFragment;
import com.vallenix.android.module.home.zj.zjhome.fragment.ZJHomeFragmentTest;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The past paper list ("/zj/paperlist"), opened from the 历年真题 menu of the zj home's card: a tab
 * per course, the course's paper modules, and the papers of the newest year from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPaperListActivityTest {

    @After
    public void closeHome() {
        ZJHomeFragmentTest.host.destroy();
    }

    @Test
    public void showsTheModulesAndThePapersOfTheYear() throws Exception {
        // The zj home with 初级会计 chosen: its card of 初级会计实务 (cjkjsw, which has past papers).
        ZJHomeFragment home = ZJHomeFragmentTest.openHome().home;
        ArrayList<View> menu = new ArrayList<>();
        waitFor(() -> home.adapter != null && home.adapter.getFragment(0) != null && home.adapter.getFragment(0).getView() != null
                && findMenu(home.adapter.getFragment(0).getView(), menu));
        View item = menu.get(0);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();

        ZJPaperListActivity activity = Robolectric.buildActivity(ZJPaperListActivity.class,
                shadowOf(ZJHomeFragmentTest.host.get()).getNextStartedActivity()).setup().get();
        assertEquals(2, activity.head1Binding.viewTab.getTabCount());
        waitFor(() -> activity.paperAdapter.typeList != null && activity.paperAdapter.itemList != null);
        assertEquals("客观题", activity.paperAdapter.typeList.get(0).name);
        assertEquals(2, activity.paperAdapter.typeList.get(0).elementCount);
        assertEquals(1, activity.paperAdapter.itemList.size());
        assertEquals("2021年教师招聘真题", activity.paperAdapter.itemList.get(0).name);
    }

    private static boolean findMenu(View card, ArrayList<View> found) {
        card.findViewsWithText(found, "历年真题", View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
