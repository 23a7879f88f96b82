/*
 * Drives the downloaded-handouts page end to end. It downloads handout m9101.pdf of episode 9101
 * through the handouts tab of that episode's row in lecture 801's episode list, then opens
 * MaterialEditActivity and checks that the first listed item carries the episode's title. It then
 * deletes the handout through the page's edit controls. The static downloaded() check is polled
 * before the page opens and read once more after the deletion.
 */
package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.ui.adapter.EpisodeListItemView;
import com.vallenix.truman.ui.adapter.MaterialItemView.MaterialItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.MaterialDownloadManager;

/**
 * The downloaded handouts, opened from the profile: a handout downloaded from a replay's row in its
 * lecture's episode list is listed under its episode's title; selected and deleted, it is gone
 * from the device and the page shows that there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialEditActivityTest {

    /**
     * Any exception from the check counts as not downloaded, so waitFor keeps polling instead of
     * failing while the download is still being set up.
     */
    private static boolean downloaded() {
        try {
            return MaterialDownloadManager.isMaterialDownloaded(9101, "m9101.pdf");
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void listsTheDownloadedHandoutAndDeletesIt() throws Exception {
        // Set before the episode list opens, so any check of the external storage state during the
        // download finds it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LectureEpisodeListActivity list = PcCodeActivityTest.openEpisodeList();
        for (int i = 0; i < list.adapter.getCount(); i++) {
            Object item = list.adapter.getItem(i);
            // Only the row of episode 9101 is clicked; a fresh row view is built for it, since
            // getView is given no view to reuse.
            if (item instanceof Episode && ((Episode) item).getId() == 9101) {
                ((EpisodeListItemView) list.adapter.getView(i, null, list.listView)).handoutsTab.performClick();
            }
        }
        waitFor(MaterialEditActivityTest::downloaded);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialEditActivity.class);
        MaterialEditActivity activity = Robolectric.buildActivity(MaterialEditActivity.class, intent).setup().get();
        ListView materials = activity.findViewById(R.id.material_list);
        assertEquals("第一讲 会计概述", ((MaterialItemData) materials.getAdapter().getItem(0)).name);

        // The three clicks come in this order: the title bar's right view, the select control,
        // then delete. After them the handout must be gone and the empty tip is looked up by its
        // tag inside main_container.
        activity.titleBar.getRightView().performClick();
        activity.findViewById(R.id.edit_delete_select).performClick();
        activity.findViewById(R.id.edit_delete_btn).performClick();
        assertFalse(downloaded());
        ViewGroup container = activity.findViewById(R.id.main_container);
        TextView tip = container.findViewWithTag("density_utils_empty_tip");
        assertEquals(activity.getString(R.string.material_none), tip.getText().toString());
    }
}
