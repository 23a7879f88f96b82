/*
 * Starts the local app server and signs in. It then sets up the room activity with zixiId,
 * lessonId and bizId extras and polls until the lesson title view has text. Once it does, it reads
 * the room state, title and recite text, and checks that the pager has two pages. Finally it
 * drives the controller through pause, stop and destroy.
 */
package com.vallenix.android.zixi.bszx.room;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vallenix.android.zixi.bszx.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

/**
 * The bszx study room ("/bszx/room/{zixiId}/{lessonId}"): entering it shows the lesson, the stage
 * of the room, the study room's title and the text to recite.
 */
@RunWith(RobolectricTestRunner.class)
public class BszxRoomActivityTest {

    /**
     * Checks the condition up to 200 times, 50 ms apart (about 10 s at most), idling the main
     * looper each round so work posted from background threads runs. It returns quietly on
     * timeout, leaving the asserts that follow to fail.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void entersTheRoomAndShowsTheLesson() throws Exception {
        AppServer.start();
        signInTourist();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BszxRoomActivity.class)
                .putExtra("zixiId", "901").putExtra("lessonId", "9101").putExtra("bizId", "5");
        ActivityController<BszxRoomActivity> controller = Robolectric.buildActivity(BszxRoomActivity.class, intent)
                .setup();
        BszxRoomActivity activity = controller.get();
        // Found once; the lambda below reads this same view's length on every poll.
        TextView lessonView = activity.mainView.getPageView().findViewById(R.id.bszx_room_lesson_title);
        waitFor(() -> lessonView.length() > 0);

        assertEquals("第5课 出师表", lessonView.getText().toString());
        assertEquals("自习中", ((TextView) activity.mainView.getPageView().findViewById(R.id.bszx_room_state))
                .getText().toString());
        assertEquals("古文背诵自习室", ((TextView) activity.titleContainer.findViewById(R.id.bszx_room_title_text))
                .getText().toString());
        // The room's pager has exactly two pages.
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        TextView contentView = activity.contentComponent.getContentView().findViewById(R.id.bszx_room_content_text);
        assertEquals("先帝创业未半而中道崩殂，今天下三分，益州疲弊，此诚危急存亡之秋也。", contentView.getText().toString());
        // Destroying the room stops following the lesson.
        controller.pause().stop().destroy();
    }
}
