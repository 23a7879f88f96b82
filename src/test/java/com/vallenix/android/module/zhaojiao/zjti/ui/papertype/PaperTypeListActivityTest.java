package com.vallenix.android.module.zhaojiao.zjti.ui.papertype;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * The practice sets of a past paper module ("/zjti/papertypelist?id=..&type=..&tiCourse=.."):
 * titled by the module's type and listing its sets from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperTypeListActivityTest {

    @Test
    public void listsTheSetsOfTheModule() throws Exception {
        AppServer.start();
        signInTourist();

        // The query of the paper list's link, as the Router hands it to the page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperTypeListActivity.class)
                .putExtra("id", "71").putExtra("type", "2").putExtra("tiCourse", "cjkjsw");
        PaperTypeListActivity activity = Robolectric.buildActivity(PaperTypeListActivity.class, intent).setup().get();
        assertEquals("客观题", activity.binding.viewTitle.getText().toString());
        waitFor(() -> activity.adapter.getItemCount() == 2);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("2021年客观题专练", activity.adapter.items.get(0).document);
    }
}
