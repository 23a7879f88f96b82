/*
 * Exercises the feedback page for a registered account. One test checks that tapping send with
 * nothing written keeps the page open, and that written text plus a contact closes it. The other
 * two run at a 360×800 dp screen. They pick a picture through pickPicture, then check that the
 * image container gains one child, and that tapping that child starts the gallery for a result.
 */
package com.vallenix.android.uni.activity.profile;

import static com.vallenix.android.testing.TestSteps.pickPicture;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The feedback page of the profile: written feedback is sent to the server and the page closes;
 * empty feedback is not sent. A picture picked for it shows among its pictures, and a tap on it
 * opens them in the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void writtenFeedbackIsSent() throws Exception {
        RegisterMobileActivityTest.register("13900000305", "secret305");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        // The feedback field is still empty here; one idle of the main looper runs the click, and
        // the page must not finish.
        activity.findViewById(R.id.btn_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.feedbackView.setText("题目解析有错别字");
        activity.contactView.setText("13900000305");
        activity.findViewById(R.id.btn_feedback).performClick();
        // The send goes through the server, so the finish is waited for instead of being checked
        // right after the click.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aPickedPictureShowsInTheGrid() throws Exception {
        RegisterMobileActivityTest.register("13900001706", "secret1706");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        pickPicture(activity, activity.findViewById(R.id.btn_select_photo));
        // One picked picture must give exactly one child in the container; a count of two would
        // mean something besides the picture was added.
        assertEquals(1, activity.<ViewGroup>findViewById(R.id.container_image).getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void tappingAPickedPictureOpensTheGallery() throws Exception {
        RegisterMobileActivityTest.register("13900001707", "secret1707");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        pickPicture(activity, activity.findViewById(R.id.btn_select_photo));
        // The tap goes to child 0, the picture just added, rather than to the select button.
        tap(activity, activity.<ViewGroup>findViewById(R.id.container_image).getChildAt(0));
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // The gallery must be started for a result with request code 11; a plain start would not
        // appear in getNextStartedActivityForResult.
        assertEquals(11, gallery.requestCode);
    }
}
