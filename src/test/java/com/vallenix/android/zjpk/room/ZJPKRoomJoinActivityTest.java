/*
 * Drives the join screen in one test: a tap on the join view with the input empty must show a
 * toast and start nothing, and a tap after a number is typed must start the room screen carrying
 * that number.
 */
package com.vallenix.android.zjpk.room;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.vallenix.android.zjpk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * Joining a friend's PK room by its number: without a number it asks for one; with one it opens
 * that room.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPKRoomJoinActivityTest {

    @Test
    public void opensTheRoomOfTheNumberTyped() throws Exception {
        signInTourist();
        ZJPKRoomJoinActivity activity = Robolectric.buildActivity(ZJPKRoomJoinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZJPKRoomJoinActivity.class)).setup().get();

        activity.findViewById(R.id.viewJoin).performClick();
        assertEquals("请输入房间号", ShadowToast.getTextOfLatestToast());
        // A null here shows the empty tap started no screen, so the intent read after the second
        // tap belongs to that tap.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.viewInput)).setText("0042");
        activity.findViewById(R.id.viewJoin).performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZJPkRoomActivity.class.getName(), room.getComponent().getClassName());
        // The typed 0042 arrives as 42, so the screen passes the number on with its leading zeros
        // dropped; a check against the raw input text would fail here.
        assertEquals("42", room.getStringExtra("roomId"));
    }
}
