/*
 * Builds a two-image gallery whose URLs point at the test AppServer, opens it through
 * LectureRouter from a bare activity, deletes the shown image and presses back. It then decodes
 * the JSON result the gallery set and checks that the other image is left. The three booleans
 * passed to the router are used as given.
 */
package com.vallenix.android.uni.activity.addon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.kuaiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import appserver.AppServer;

import unnamed.JsonParser;
import unnamed.LectureRouter;

/**
 * A note's images in the gallery: deleting the shown image leaves the other, and going back hands
 * the gallery that is left to the page that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {

    @Test
    public void deletingAnImageHandsBackTheRest() throws Exception {
        // Image URLs point at the local server, so the pager can load n1.jpg and n2.jpg.
        String images = AppServer.start().url() + "/images/";
        ImageGalleryActivity.ImageGalleryData data = new ImageGalleryActivity.ImageGalleryData(2);
        for (String id : new String[]{"n1", "n2"}) {
            ImageGalleryActivity.ImageGalleryItem item = new ImageGalleryActivity.ImageGalleryItem();
            item.setImageId(id);
            item.setBaseUrl(images + id + ".jpg");
            data.addItem(item);
        }
        // Index 0 shows n1 first, so the delete below removes n1 and leaves n2.
        data.setIndex(0);
        Activity note = Robolectric.buildActivity(Activity.class).setup().get();
        LectureRouter.toImageGallery(note, data, true, false, true);
        Intent intent = shadowOf(note).getNextStartedActivity();
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        // Lets the gallery's posted setup run before the adapter count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, gallery.adapter.getCount());

        // text_delete removes the image at the current index.
        gallery.findViewById(R.id.text_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gallery.adapter.getCount());
        // Back finishes the gallery and sets RESULT_OK, with the remaining gallery as JSON under
        // image_gallery_data.
        gallery.onBackPressed();

        assertTrue(gallery.isFinishing());
        ShadowActivity shadow = shadowOf(gallery);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ImageGalleryActivity.ImageGalleryData left = JsonParser.fromJson(
                shadow.getResultIntent().getStringExtra("image_gallery_data"), ImageGalleryActivity.ImageGalleryData.class);
        assertEquals(1, left.getCount());
        // n2 is left and is now at position 0.
        assertEquals("n2", left.getItem(0).getImageId());
    }
}
