/*
 * Feeds CallbackHandler raw JSON bytes, the way the engine hands them over, and records what a
 * single listener hears. Callbacks are posted to the main looper and run only when the test idles
 * it. The sequence is room info, a mic application, that user's approval, a cancel, and then
 * release followed by one more room info. The final event list shows which of these reached the
 * listener and in what room state.
 */
package com.vallenix.android.truman.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.UserInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live engine's callbacks: room state is updated before the listeners run, and a released
 * handler drops what the engine still sends.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackHandlerTest {

    /**
     * The engine's callbacks take UTF-8 JSON bytes; this encodes a literal for them.
     */
    private static byte[] json(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void listenersSeeTheUpdatedRoomAndNothingAfterRelease() {
        // Callbacks are posted to the main looper, so events appear only after idle().
        CallbackHandler handler = new CallbackHandler(new Handler(Looper.getMainLooper()), 1);
        List<String> events = new ArrayList<>();
        handler.addCallbackListener(new CallbackListener() {
            @Override
            public void onRoomInfo(RoomInfo roomInfo) {
                events.add("room " + roomInfo.getRoomId());
            }

            @Override
            public void onMicApproved(UserInfo userInfo, int micId, boolean enableAudio, boolean grantedCamera,
                                      boolean openedAudio, boolean openedCamera) {
                // The speaker is already on the room's speaking list when the page hears of it.
                Speaker speaker = handler.getRoomInfo().getSpeakerByUid(userInfo.getId());
                // Reads the speaker from the handler's room, not from userInfo, which shows the
                // room was updated before the listener ran. Approval passed grantedCamera false,
                // and the expected line shows video false.
                events.add("speaker " + speaker.getName() + " mic " + speaker.getMicId() + " video " + speaker.isVideoOpen());
            }

            @Override
            public void onMicCanceled(int micId, int userId) {
                events.add("cancel " + userId + " at " + micId);
            }
        });

        // Teacher id 7 here is what later becomes the large uid.
        handler.onRoomInfo(json("{\"roomId\":42,\"teacherId\":7}"));
        // The application puts user 9 on the mic queue. No listener entry is expected, since
        // onMicApplied is not overridden.
        handler.onMicrophoneApplied(json("{\"id\":9,\"name\":\"Lin\",\"type\":2}"));
        handler.onMicrophoneApproved(json("{\"id\":9,\"name\":\"Lin\",\"type\":2}"), 3, true, false, true, true);
        shadowOf(Looper.getMainLooper()).idle();

        RoomInfo room = handler.getRoomInfo();
        // Approving user 9 took them off the queue they joined by applying.
        assertTrue(room.getMicQueue().isEmpty());
        // The large view belongs to the teacherId from room info, 7.
        assertEquals(7, room.getLargeUid());
        handler.onMicrophoneCanceled(9);
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling user 9 removed them from the speakers; the listener heard micId 0 for the
        // cancel.
        assertNull(room.getSpeakerByUid(9));

        // After release, room 43's info is neither applied nor heard: the room id stays 42 and
        // events gain no "room 43".
        handler.release();
        handler.onRoomInfo(json("{\"roomId\":43}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("room 42", "speaker Lin mic 3 video false", "cancel 9 at 0"), events);
        assertEquals(42, handler.getRoomInfo().getRoomId());
    }
}
